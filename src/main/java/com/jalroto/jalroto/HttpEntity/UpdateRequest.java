/*
 * Sends the version check as command 20011, with the app's version in params.user_version.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20011: the version check.
 */
public class UpdateRequest extends BaseRequest {
    public Params params = new Params();

    public UpdateRequest() {
        super(20011);
    }

    public static class Params {
        public String user_version;
    }
}
