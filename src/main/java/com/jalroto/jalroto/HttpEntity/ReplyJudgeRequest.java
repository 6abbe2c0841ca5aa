/*
 * Sends a reply as command 30002; params carries the reply text and the id it answers.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 30002: reply to a comment.
 */
public class ReplyJudgeRequest extends BaseRequest {
    public Params params = new Params();

    public ReplyJudgeRequest() {
        super(30002);
    }

    public static class Params {
        public String content;
        public int id;
    }
}
