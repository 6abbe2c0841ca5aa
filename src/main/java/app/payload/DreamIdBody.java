/*
 * Gson body holding one integer serialized under the key dreamId.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class DreamIdBody {
    @SerializedName("dreamId")
    public int dreamId;
}
