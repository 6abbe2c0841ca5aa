package app.api.core;

import network.ApiResponse;

import app.data.request.DreamIdRequest;
import app.data.request.DreamListRequest;
import app.data.request.DreamPublishRequest;
import app.data.request.CommentLikeRequest;
import app.data.request.CommentPostRequest;

import http.JsonBody;
import http.PostEndpoint;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import video.VideoModel;

/**
 * Every method posts to the same path, so calls differ only in the JSON body type sent and the
 * response type the reply is parsed into.
 */
public interface CoreApi {
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<Object>> submitConfig(@JsonBody DreamIdRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<List<VideoModel>>> fetchHistory(@JsonBody DreamListRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<VideoModel>> fetchRoom(@JsonBody DreamPublishRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<Object>> submitReport(@JsonBody CommentLikeRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<VideoModel>> fetchProfile(@JsonBody CommentPostRequest request);
}
