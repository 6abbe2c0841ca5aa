package app.payload;

import ae.JsonField;

/**
 * 梦境编号 payload
 */
public class DreamIdPayload {

    /**
     * 梦境编号
     */
    @JsonField("dreamId")
    public int dreamId;

}
