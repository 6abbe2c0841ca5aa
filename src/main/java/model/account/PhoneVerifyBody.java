/*
 * Request body with phone prefix, phone number and vcode, each serialized under a JSON key of the
 * same name.
 */
package model.account;

import com.google.gson.annotations.SerializedName;

public class PhoneVerifyBody {
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("phone")
    public String phone;
    @SerializedName("vcode")
    public String vcode;
}
