/*
 * Paged list request with code 30003 that also overrides the inherited version field with V3.2.
 */
package app.data.request;

import request.BaseRequest;

public final class DreamListRequest extends BaseRequest<PageParams> {

    public DreamListRequest() {
        version = "V3.2";
        code = "30003";
        body = new PageParams();
    }
}
