/*
 * Body for collecting one dream, named by params.dreamId; the base adds the command id and the
 * token.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20004: collect a dream.
 */
public class CollectDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public CollectDreamsRequest() {
        super(20004);
    }

    public static class Params {
        public int dreamId;
    }
}
