/*
 * Body for removing a collect: the base supplies the command id and token, and params.dreamId
 * names the dream.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20005: undo a collect.
 */
public class CancelDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public CancelDreamsRequest() {
        super(20005);
    }

    public static class Params {
        public int dreamId;
    }
}
