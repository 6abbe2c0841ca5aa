package app.request;

import json.JsonField;

/**
 * Body of LoginFormRequest. All four fields start null.
 */
public class LoginForm {
    @JsonField("prefix")
    public String prefix;
    @JsonField("account")
    public String account;
    @JsonField("password")
    public String password;
    @JsonField("vcode")
    public String vcode;
}
