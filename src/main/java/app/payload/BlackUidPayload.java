/*
 * Gson body holding one integer serialized under the key black_uid.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class BlackUidPayload {
    @SerializedName("black_uid")
    public int blackUid;
}
