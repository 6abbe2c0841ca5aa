package app.request;

import json.JsonField;

/**
 * Body of VcodeLoginRequest. Every field starts null.
 */
public class VcodeLoginInfo {
    @JsonField("account")
    public String account;
    @JsonField("password")
    public String password;
    @JsonField("vcode")
    public String vcode;
}
