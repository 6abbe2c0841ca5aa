/*
 * Request wrapper with code 30004 that carries a single id through an IdParams body.
 */
package app.data.request;

import request.BaseRequest;

public final class DreamIdRequest extends BaseRequest<IdParams> {

    public DreamIdRequest() {
        code = "30004";
        body = new IdParams();
    }
}
