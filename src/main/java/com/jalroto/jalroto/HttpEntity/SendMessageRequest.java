package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20009: send a message to the official account.
 */
public class SendMessageRequest extends BaseRequest {
    public Params params = new Params();

    public SendMessageRequest() {
        super(20009);
    }

    public static class Params {
        public String content;
    }
}
