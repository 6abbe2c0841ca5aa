/*
 * Builds a V3.2 request with code 60005 whose body carries the given id as frame_id.
 */
package model.vip;

import request.BaseRequest;

public final class FrameIdRequest extends BaseRequest<FrameIdBody> {
    public FrameIdRequest(int id) {
        version = "V3.2";
        code = "60005";
        body = new FrameIdBody();

        body.frameId = id;
    }
}
