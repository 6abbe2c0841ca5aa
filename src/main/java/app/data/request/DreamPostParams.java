package app.data.request;

import app.json.JsonField;

/**
 * Body for posting dream content. The publish flag is sent as an int.
 */
public class DreamPostParams {

    @JsonField("dreamId") public int dreamId;

    @JsonField("content") public String content;

    @JsonField("publish") public int publish;
}
