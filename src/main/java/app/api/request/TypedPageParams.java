package app.api.request;

import app.json.JsonField;

/**
 * Paging parameters with a type that defaults to 1 unless overridden.
 */
public class TypedPageParams {
    @JsonField("startIndex")
    public int startIndex;
    @JsonField("pageSize")
    public int pageSize;
    @JsonField("type")
    public int type = 1;
}
