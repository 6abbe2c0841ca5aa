package app.payload;

import com.google.gson.annotations.SerializedName;

/**
 * 梦境编号 payload
 */
public class DreamIdPayload {

    /**
     * 梦境编号
     */
    @SerializedName("dreamId")
    public int dreamId;

}
