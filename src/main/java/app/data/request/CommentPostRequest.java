/*
 * Request wrapper with code 30002 whose CommentPostParams body starts empty and is filled by the
 * caller.
 */
package app.data.request;

import request.BaseRequest;

public final class CommentPostRequest extends BaseRequest<CommentPostParams> {

    public CommentPostRequest() {
        code = "30002";
        body = new CommentPostParams();
    }
}
