package app.model.dream;

import request.BaseRequest;

public final class DetailRequest extends BaseRequest<IdRequest> {
    public DetailRequest() {
        // Fixed command id; param.itemId stays null until the caller sets it.
        commandId = "40002";
        param = new IdRequest();
    }
}
