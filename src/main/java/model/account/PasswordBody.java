/*
 * Request body sending a password together with the check code under their JSON keys.
 */
package model.account;

import com.google.gson.annotations.SerializedName;

public class PasswordBody {
    @SerializedName("password")
    public String password;
    @SerializedName("check_code")
    public String checkCode;
}
