package app.dream;

import app.json.JsonField;

public class DreamProfile {
    /**
     * Filled from the JSON field named dreamId.
     */
    @JsonField("dreamId")
    public int dreamId;
}
