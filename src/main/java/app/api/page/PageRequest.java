package app.api.page;

import app.json.JsonField;
import app.net.base.BaseRequest;

/**
 * Paged request with its own fixed code; both paging fields start at zero.
 */
public final class PageRequest extends BaseRequest<PageRequest.PageParams> {

  public PageRequest() {
    code = "22002";
    body = new PageParams();
  }

  public static class PageParams {

    @JsonField("startIndex")
    public int startIndex;
    @JsonField("pageSize")
    public int pageSize;
  }
}
