/*
 * Gson-mapped account, password and vcode that form the body of VcodeLoginRequest.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class VcodeLoginInfo {
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
    @SerializedName("vcode")
    public String vcode;
}
