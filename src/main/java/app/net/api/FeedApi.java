package app.net.api;

import app.api.page.PageRequest;
import app.dream.model.DreamInfo;
import app.net.base.ApiResponse;
import app.request.PermissionRequester;
import java.util.List;
import sg.a_2;
import sg.o_2;

/**
 * fetchPosts sends a PageRequest to /v32 and yields a list of DreamInfo.
 */
public interface FeedApi {
    @o_2("/v32")
    PermissionRequester<ApiResponse<List<DreamInfo>>> fetchPosts(@a_2 PageRequest pageRequest);
}
