/*
 * Sends a registration as command 10001; params carries the user name, email, password and vcode
 * together.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10001: register.
 */
public class RegisterRequest extends BaseRequest {
    public Params params = new Params();

    public RegisterRequest() {
        super(10001);
    }

    public static class Params {
        public String userName;
        public String email;
        public String pwd;
        public String vcode;
    }
}
