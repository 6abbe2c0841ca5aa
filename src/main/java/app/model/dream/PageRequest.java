package app.model.dream;

import json.JsonField;

public class PageRequest {
    /**
     * Defaults to ten items per page, starting at index zero.
     */
    @JsonField("pageSize") public int pageSize = 10;

    @JsonField("startIndex") public int startIndex;

    @JsonField("type") public int type;
}
