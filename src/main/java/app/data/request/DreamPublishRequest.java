/*
 * Request wrapper with code 30001 whose body is a fresh DreamPostParams to be filled in.
 */
package app.data.request;

import request.BaseRequest;

public final class DreamPublishRequest extends BaseRequest<DreamPostParams> {

    public DreamPublishRequest() {
        code = "30001";
        body = new DreamPostParams();
    }
}
