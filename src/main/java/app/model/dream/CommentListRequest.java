/*
 * Request with code "40001" whose body is a fresh PageRequest of ten items.
 */
package app.model.dream;

import request.BaseRequest;

public final class CommentListRequest extends BaseRequest<PageRequest> {
    public CommentListRequest() {
        code = "40001";
        body = new PageRequest();
    }
}
