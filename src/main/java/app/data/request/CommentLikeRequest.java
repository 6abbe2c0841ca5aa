/*
 * Request wrapper that presets code 30005 and an empty CommentLikeParams body for the caller to
 * fill.
 */
package app.data.request;

import request.BaseRequest;

public final class CommentLikeRequest extends BaseRequest<CommentLikeParams> {


    public CommentLikeRequest() {
        code = "30005";
        body = new CommentLikeParams();
    }
}
