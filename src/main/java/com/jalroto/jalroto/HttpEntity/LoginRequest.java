/*
 * Sends a password login as command 10002, the number the phone-code login also uses; params
 * carries the name and password.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10002: password login.
 */
public class LoginRequest extends BaseRequest {
    public Params params = new Params();

    public LoginRequest() {
        super(10002);
    }

    public static class Params {
        public String userName;
        public String pwd;
    }
}
