/*
 * Retrofit calls that each POST their request object as the body to the same "/v32" path and
 * return an RxJava Observable, so the URL alone never tells these operations apart.
 */
package app.api.core;

import network.ApiResponse;

import app.data.request.DreamIdRequest;
import app.data.request.DreamListRequest;
import app.data.request.DreamPublishRequest;
import app.data.request.CommentLikeRequest;
import app.data.request.CommentPostRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import video.VideoModel;

public interface CoreApi {
    
    @POST("/v32")
    Observable<ApiResponse<Object>> submitConfig(@Body DreamIdRequest request);
    
    @POST("/v32")
    Observable<ApiResponse<List<VideoModel>>> fetchHistory(@Body DreamListRequest request);
    
    /**
     * fetchRoom and fetchProfile decode the reply straight into a VideoModel; the other three
     * expect it inside an ApiResponse.
     */
    @POST("/v32")
    Observable<VideoModel> fetchRoom(@Body DreamPublishRequest request);
    
    @POST("/v32")
    Observable<ApiResponse<Object>> submitReport(@Body CommentLikeRequest request);
    
    @POST("/v32")
    Observable<VideoModel> fetchProfile(@Body CommentPostRequest request);
}
