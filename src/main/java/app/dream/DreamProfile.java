/*
 * Gson request body that carries one dream id under the JSON key "dreamId".
 */
package app.dream;

import com.google.gson.annotations.SerializedName;

public class DreamProfile {
    @SerializedName("dreamId")
    public int dreamId;
}
