package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20010: the agreement and privacy links.
 */
public class AppUrlRequest extends BaseRequest {
    public Params params = new Params();

    public AppUrlRequest() {
        super(20010);
    }

    public static class Params {
    }
}
