/*
 * Retrofit interface that posts a page request and emits the response, which wraps a list of
 * DreamInfo.
 */
package app.net.api;

import app.api.page.PageRequest;
import app.dream.model.DreamInfo;
import network.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedApi {
    @POST("/v32")
    Observable<ApiResponse<List<DreamInfo>>> fetchPosts(@Body PageRequest pageRequest);
}
