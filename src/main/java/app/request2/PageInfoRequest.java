/*
 * Request coded 10073, carrying a fresh PageInfo paging body.
 */
package app.request2;

import request.BaseRequest;

public final class PageInfoRequest extends BaseRequest<PageInfo> {
    public PageInfoRequest() {
        this.code = "10073";
        this.body = new PageInfo();
    }
}
