package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10004: is a nickname (type 1) or email (type 2) still free.
 */
public class RegisterCheckRequest extends BaseRequest {
    public Params params = new Params();

    public RegisterCheckRequest() {
        super(10004);
    }

    public static class Params {
        public String userName;
        public String email;
        public int type;
    }
}
