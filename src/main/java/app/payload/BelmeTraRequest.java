/*
 * Request with code 20004 whose body is a DreamIdBody carrying the given id.
 */
package app.payload;

import request.BaseRequest;

public final class BelmeTraRequest
        extends BaseRequest<DreamIdBody> {

    public BelmeTraRequest(int id) {
        code = "20004";
        DreamIdBody payload = new DreamIdBody();
        body = payload;
        payload.dreamId = id;
    }

}
