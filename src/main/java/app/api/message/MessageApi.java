/*
 * Two Retrofit POST calls to "/v32": a ListRequest yields an ApiResponse holding a DreamInfo list,
 * and a UserRequest yields an ApiResponse holding one UserInfo.
 */
package app.api.message;

import app.dream.model.DreamInfo;
import app.user.UserInfo;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import request.param.ListRequest;
import request.param.UserRequest;

public interface MessageApi {
    
    @POST("/v32")
    Observable<ApiResponse<List<DreamInfo>>> fetchMessageList(@Body ListRequest request);
    
    @POST("/v32")
    Observable<ApiResponse<UserInfo>> fetchMessageDetail(@Body UserRequest request);
}
