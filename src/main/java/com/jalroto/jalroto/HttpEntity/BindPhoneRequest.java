package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10031: bind a phone with its code.
 */
public class BindPhoneRequest extends BaseRequest {
    public Params params = new Params();

    public BindPhoneRequest() {
        super(10031);
    }

    public static class Params {
        public String mobile;
        public String code;
    }
}
