/*
 * Gson-mapped profile fields, with the user name under "user_name", that form the body of
 * ProfileRequest.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {
    @SerializedName("user_name")
    public String userName;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("mood")
    public String mood;
    @SerializedName("password")
    public String password;
}
