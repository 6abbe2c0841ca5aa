package app.payload;

import ae.JsonField;

public class PublishTimeBody {
    @JsonField("dreamId")
    public int dreamId;
    /**
     * Sent as the given string; no date format is applied here.
     */
    @JsonField("publishTime")
    public String publishTime;
}
