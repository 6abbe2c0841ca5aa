/*
 * Body fetching one user's info; params.uid is a String and stays null until set.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10003: user info.
 */
public class InfoRequest extends BaseRequest {
    public Params params = new Params();

    public InfoRequest() {
        super(10003);
    }

    public static class Params {
        public String uid;
    }
}
