package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10032: bind an email with its code.
 */
public class BindEmailRequest extends BaseRequest {
    public Params params = new Params();

    public BindEmailRequest() {
        super(10032);
    }

    public static class Params {
        public String email;
        public String code;
    }
}
