package app.data.request;

import app.json.JsonField;

/**
 * Paging body. Each JSON name matches its field name.
 */
public class PageParams {

    @JsonField("dreamId") public int dreamId;
    @JsonField("startIndex") public int startIndex;
    @JsonField("pageSize") public int pageSize;
}
