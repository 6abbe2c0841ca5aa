package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10007: reset the password (sends a code).
 */
public class FindPwdRequest extends BaseRequest {
    public Params params = new Params();

    public FindPwdRequest() {
        super(10007);
    }

    public static class Params {
        public String email;
    }
}
