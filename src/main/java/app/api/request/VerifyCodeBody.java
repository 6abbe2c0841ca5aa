/*
 * Body pairing a uid with a check code, sent under the keys uid and check_code.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeBody {
    @SerializedName("uid")
    public int uid;
    @SerializedName("check_code")
    public String checkCode;
}
