package app.payload;

import ae.JsonField;

public class TypeBody {
    /**
     * Both fields are plain ints and default to 0.
     */
    @JsonField("dreamId")
    public int dreamId;
    @JsonField("type")
    public int type;
}
