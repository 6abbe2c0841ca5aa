/*
 * Gson body serializing two integers under the keys dreamId and type.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class TypeBody {
    @SerializedName("dreamId")
    public int dreamId;
    @SerializedName("type")
    public int type;
}
