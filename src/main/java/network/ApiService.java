/*
 * Retrofit interface whose two calls both POST to the same /v32 path. They differ only in the
 * request body type and the response payload, and each returns an RxJava Observable.
 */
package network;

import network.ApiResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

import app.model.dream.CommentListRequest;
import app.model.dream.DetailRequest;
import app.model.dream.FeedItem;
import retrofit2.http.Body;

public interface ApiService {

    @POST("/v32")
    Observable<ApiResponse<Object>> submitData(@Body DetailRequest body);

    @POST("/v32")
    Observable<ApiResponse<List<FeedItem>>> fetchList(@Body CommentListRequest body);
}
