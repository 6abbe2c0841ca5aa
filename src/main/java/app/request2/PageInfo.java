package app.request2;

import app.json.JsonField;

public class PageInfo {
    @JsonField("startIndex")
    public int startIndex;
    @JsonField("pageSize")
    public int pageSize;

    public PageInfo() {
    }
}
