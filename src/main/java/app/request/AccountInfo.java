/*
 * Holds the account and password that Gson writes under those names as the body of LoginRequest.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

// 账号登录数据
public class AccountInfo {
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
}
