/*
 * Request body pairing an email address with its vcode for JSON serialization.
 */
package model.account;

import com.google.gson.annotations.SerializedName;

public class EmailVerifyBody {
    @SerializedName("email")
    public String email;
    @SerializedName("vcode")
    public String vcode;
}
