package com.jalroto.jalroto.HttpEntity;

import com.jalroto.jalroto.util.PreferenceWrapper;

/**
 * The body every older request posts to /v30: the command id, the signed-in user's token (saved as
 * PreferenceWrapper "token") and the command's fields under "params".
 */
public class BaseRequest {
    public String cmdid;
    public String token = PreferenceWrapper.get("token", "");

    public BaseRequest(int cmdid) {
        this.cmdid = String.valueOf(cmdid);
    }
}
