/*
 * Request with code 20012 whose body is a DreamIdPayload carrying the given id as dreamId.
 */
package app.payload;

import request.BaseRequest;

public final class DreamInfoRequest
        extends BaseRequest<DreamIdPayload> {

    public DreamInfoRequest(int id) {
        code = "20012";
        DreamIdPayload payload = new DreamIdPayload();
        body = payload;
        payload.dreamId = id;
    }

}
