/*
 * Request body with one integer user_id, which is 0 unless assigned.
 */
package model.vip;

import com.google.gson.annotations.SerializedName;

public class UserIdBody {
    @SerializedName("user_id")
    public int userId;
}
