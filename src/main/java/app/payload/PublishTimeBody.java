/*
 * Gson body serializing an integer dreamId and a string publishTime.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class PublishTimeBody {
    @SerializedName("dreamId")
    public int dreamId;
    @SerializedName("publishTime")
    public String publishTime;
}
