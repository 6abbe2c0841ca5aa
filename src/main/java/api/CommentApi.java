package api;

import app.profile.field.AvatarField;
import app.profile.field.ContentFieldSpec;
import retrofit2.http.Body;
import retrofit2.http.POST;
import network.ApiResponse;
import request.BaseRequest;
import io.reactivex.rxjava3.core.Observable;

public interface CommentApi {

    /**
     * Both calls post to the same path; they differ only in body type and response type.
     */
    @POST("/v32")
    Observable<ApiResponse<AvatarField>> postCommentWithImage(@Body ContentFieldSpec body);

    @POST("/v32")
    Observable<ApiResponse<Object>> postComment(@Body Object body);

    /** A profile field (nickname, mood) with its command id, as EditInputActivity builds it. */
    @POST("/v32")
    Observable<ApiResponse<Object>> submit(@Body BaseRequest request);

}
