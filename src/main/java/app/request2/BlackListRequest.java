/*
 * Request coded 10072, carrying a fresh BlackListBody for the caller to fill.
 */
package app.request2;

import request.BaseRequest;

public final class BlackListRequest extends BaseRequest<BlackListBody> {
    public BlackListRequest() {
        this.code = "10072";
        this.body = new BlackListBody();
    }
}
