/*
 * Request body carrying one check code, serialized under the JSON key check_code.
 */
package model.account;

import com.google.gson.annotations.SerializedName;

public class CheckCodeBody {
    @SerializedName("check_code")
    public String checkCode;
}
