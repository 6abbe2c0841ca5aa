/*
 * Gson-mapped login form with prefix, account, password and vcode fields; it serves as the body of
 * LoginFormRequest.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class LoginForm {
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
    @SerializedName("vcode")
    public String vcode;
}
