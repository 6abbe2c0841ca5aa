package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20007: the messages with the official account.
 */
public class MessageRequest extends BaseRequest {
    public Params params = new Params();

    public MessageRequest() {
        super(20007);
    }

    public static class Params {
    }
}
