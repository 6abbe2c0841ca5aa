package app.api.request;

import app.json.JsonField;

/**
 * Paging parameters scoped to one user; both counts start at zero.
 */
public class UserPageParams {
    @JsonField("startIndex")
    public int startIndex;
    @JsonField("pageSize")
    public int pageSize;
    @JsonField("uid")
    public int uid;
}
