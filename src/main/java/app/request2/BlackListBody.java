/*
 * Request body carrying one user id under the black_uid key.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class BlackListBody {
    @SerializedName("black_uid")
    public int blackUid;

    public BlackListBody() {
    }
}
