package app.api.message;

import app.dream.model.DreamInfo;
import app.user.UserInfo;

import network.ApiResponse;

import http.JsonBody;
import http.PostEndpoint;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import request.param.ListRequest;
import request.param.UserRequest;

/**
 * Both calls post to the same path; only the body and response types differ.
 */
public interface MessageApi {
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<List<DreamInfo>>> fetchMessageList(@JsonBody ListRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<UserInfo>> fetchMessageDetail(@JsonBody UserRequest request);
}
