/*
 * Sends a comment as command 30001; params carries the comment text and the id of its dream.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 30001: comment on a dream.
 */
public class SendJudgeRequest extends BaseRequest {
    public Params params = new Params();

    public SendJudgeRequest() {
        super(30001);
    }

    public static class Params {
        public String content;
        public int dreamId;
    }
}
