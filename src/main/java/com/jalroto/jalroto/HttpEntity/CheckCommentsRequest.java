/*
 * Paged query body for comment notices; type, startIndex and pageSize stay zero until the caller
 * sets them.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 40001: the comment notices (type 2).
 */
public class CheckCommentsRequest extends BaseRequest {
    public Params params = new Params();

    public CheckCommentsRequest() {
        super(40001);
    }

    public static class Params {
        public int type;
        public int startIndex;
        public int pageSize;
    }
}
