package app.payload;

import ae.JsonField;

public class DreamIdBody {
    /**
     * Same key as DreamIdPayload, so both serialize alike.
     */
    @JsonField("dreamId")
    public int dreamId;
}
