/*
 * Body asking for a verification code: send_to is where it goes, and type stays 0 unless set.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10005: send a verification code.
 */
public class GetRegisterCodeRequest extends BaseRequest {
    public Params params = new Params();

    public GetRegisterCodeRequest() {
        super(10005);
    }

    public static class Params {
        public String send_to;
        public int type;
    }
}
