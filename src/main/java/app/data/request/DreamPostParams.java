/*
 * Gson body for publishing: a dreamId, the text content and an integer publish value.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class DreamPostParams {

    @SerializedName("dreamId") public int dreamId;

    @SerializedName("content") public String content;

    @SerializedName("publish") public int publish;
}
