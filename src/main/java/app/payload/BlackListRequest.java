/*
 * Request with code 10071 whose body is a new BlackUidPayload, with its uid at 0 until set.
 */
package app.payload;

import request.BaseRequest;

public final class BlackListRequest
        extends BaseRequest<BlackUidPayload> {
    public BlackListRequest() {
        code = "10071";
        body = new BlackUidPayload();
    }
}
