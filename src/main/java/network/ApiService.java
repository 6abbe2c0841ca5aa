package network;

import api.ApiResponse;

import java.util.List;

import kf.l_2;

import sg.o_2;

import app.model.dream.CommentListRequest;
import app.model.dream.DetailRequest;
import app.model.dream.FeedItem;

public interface ApiService {

    /**
     * Both calls use the same path value; only the body type differs.
     */
    @o_2("/v32")
    l_2<ApiResponse<Object>> submitData(@sg.a_2 DetailRequest body);

    @o_2("/v32")
    l_2<ApiResponse<List<FeedItem>>> fetchList(@sg.a_2 CommentListRequest body);
}
