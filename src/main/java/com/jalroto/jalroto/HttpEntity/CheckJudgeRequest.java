/*
 * Paged query body for the comments of one dream, named by dreamId; the int fields default to
 * zero.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 30003: a dream's comments.
 */
public class CheckJudgeRequest extends BaseRequest {
    public Params params = new Params();

    public CheckJudgeRequest() {
        super(30003);
    }

    public static class Params {
        public int dreamId;
        public int startIndex;
        public int pageSize;
    }
}
