/*
 * Body for deleting a comment: params.id names it, and the base adds the command id and token.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 30004: delete a comment.
 */
public class DeleteJudgeRequest extends BaseRequest {
    public Params params = new Params();

    public DeleteJudgeRequest() {
        super(30004);
    }

    public static class Params {
        public int id;
    }
}
