package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20007: the messages with the official account, a page.
 */
public class CheckMessageRequest extends BaseRequest {
    public Params params = new Params();

    public CheckMessageRequest() {
        super(20007);
    }

    public static class Params {
        public int type;
        public int startIndex;
        public int pageSize;
    }
}
