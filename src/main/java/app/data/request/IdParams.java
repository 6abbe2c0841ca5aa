package app.data.request;

import app.json.JsonField;

/**
 * Body with a single id. An unset int field is sent as 0.
 */
public class IdParams {

    @JsonField("id") public int id;
}
