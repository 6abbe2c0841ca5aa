package app.net.api;

import app.api.page.PageRequest;
import app.dream.model.DreamInfo;
import app.net.base.ApiResponse;
import app.request.PermissionRequester;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchPosts sends a PageRequest to /v32 and yields a list of DreamInfo.
 */
public interface FeedApi {
    @POST("/v32")
    PermissionRequester<ApiResponse<List<DreamInfo>>> fetchPosts(@Body PageRequest pageRequest);
}
