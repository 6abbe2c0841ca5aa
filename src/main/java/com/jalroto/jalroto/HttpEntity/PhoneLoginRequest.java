package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10002: login with the code sent to a phone.
 */
public class PhoneLoginRequest extends BaseRequest {
    public Params params = new Params();

    public PhoneLoginRequest() {
        super(10002);
    }

    public static class Params {
        public String mobile;
        public String vcode;
    }
}
