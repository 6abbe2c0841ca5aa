package app.request;

import json.JsonField;

/**
 * Body of ProfileRequest. All five fields start null.
 */
public class ProfileInfo {
    @JsonField("user_name")
    public String userName;
    @JsonField("email")
    public String email;
    @JsonField("phone")
    public String phone;
    @JsonField("mood")
    public String mood;
    @JsonField("password")
    public String password;
}
