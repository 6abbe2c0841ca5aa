/*
 * Request body with one integer frame_id, which is 0 unless set.
 */
package model.vip;

import com.google.gson.annotations.SerializedName;

public class FrameIdBody {
    @SerializedName("frame_id")
    public int frameId;
}
