/*
 * Paged query body for the world dreams; startIndex and pageSize are strings that stay null until
 * filled.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 21001: the world dreams.
 */
public class CheckWorldDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public CheckWorldDreamsRequest() {
        super(21001);
    }

    public static class Params {
        public String startIndex;
        public String pageSize;
    }
}
