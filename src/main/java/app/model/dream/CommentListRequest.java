package app.model.dream;

import request.BaseRequest;

public final class CommentListRequest extends BaseRequest<PageRequest> {
    public CommentListRequest() {
        // Fixed command id; the body is a fresh PageRequest with its defaults.
        commandId = "40001";
        param = new PageRequest();
    }
}
