/*
 * Request sent with operation code "22002". Its body carries a start index and a page size,
 * serialized under the JSON keys given in the annotations.
 */
package app.api.page;

import com.google.gson.annotations.SerializedName;
import request.BaseRequest;

public final class PageRequest extends BaseRequest<PageRequest.PageParams> {

  public PageRequest() {
    code = "22002";
    body = new PageParams();
  }

  public static class PageParams {

    @SerializedName("startIndex")
    public int startIndex;
    @SerializedName("pageSize")
    public int pageSize;
  }
}
