package app.request;

import json.JsonField;

// 账号登录数据
public class AccountInfo {
    /**
     * Body of LoginRequest, holding the account and password it was built with.
     */
    @JsonField("account")
    public String account;
    @JsonField("password")
    public String password;
}
