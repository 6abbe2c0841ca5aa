package app.api.request;

import app.json.JsonField;

/**
 * Body pairing a user id with the check code to verify.
 */
public class VerifyCodeBody {
    @JsonField("uid")
    public int uid;
    @JsonField("check_code")
    public String checkCode;
}
