package api;

import app.profile.field.AvatarField;
import app.profile.field.ContentFieldSpec;
import http.Payload;
import http.PostPath;
import network.ApiResponse;
import io.reactivex.rxjava3.core.Observable;

public interface CommentApi {

    /**
     * Both calls post to the same path; they differ only in body type and response type.
     */
    @PostPath("/v32")
    Observable<ApiResponse<AvatarField>> postCommentWithImage(@Payload ContentFieldSpec body);

    @PostPath("/v32")
    Observable<ApiResponse<Object>> postComment(@Payload Object body);

}
