/*
 * Gson body carrying one string under the key avatar.
 */
package app.profile.field;

import com.google.gson.annotations.SerializedName;

public class AvatarField {
    @SerializedName("avatar")
    public String avatar;
}
