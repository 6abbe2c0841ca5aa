/*
 * Gson body carrying one string under the key user_name.
 */
package app.profile.field;

import com.google.gson.annotations.SerializedName;

public class UserNameField {
    @SerializedName("user_name")
    public String userName;
}
