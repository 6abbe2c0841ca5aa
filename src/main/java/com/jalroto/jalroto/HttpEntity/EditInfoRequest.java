package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10006: edit the nickname, email or password.
 */
public class EditInfoRequest extends BaseRequest {
    public Params params = new Params();

    public EditInfoRequest() {
        super(10006);
    }

    public static class Params {
        public String userName;
        public String email;
        public String pwd;
    }
}
