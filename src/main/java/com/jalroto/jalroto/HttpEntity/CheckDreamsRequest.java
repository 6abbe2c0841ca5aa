/*
 * Query body for a user's dreams. Every param is a String, so numbers such as startIndex go as
 * text, and unset fields stay null.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20003: a user's dreams.
 */
public class CheckDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public CheckDreamsRequest() {
        super(20003);
    }

    public static class Params {
        public String id;
        public String type;
        public String startIndex;
        public String pageSize;
        public String uid;
    }
}
