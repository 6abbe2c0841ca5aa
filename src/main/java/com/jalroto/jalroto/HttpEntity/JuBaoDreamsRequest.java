/*
 * Sends a dream report as command 20006; params carries the dream's id and the report type.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20006: report a dream.
 */
public class JuBaoDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public JuBaoDreamsRequest() {
        super(20006);
    }

    public static class Params {
        public int dreamId;
        public int type;
    }
}
