package app.api.message;

import app.dream.model.DreamInfo;
import app.user.UserInfo;

import network.ApiResponse;

import http.JsonBody;
import http.PostEndpoint;

import java.util.List;

import reactive.PermissionRequester;

import request.param.ListRequest;
import request.param.UserRequest;

/**
 * Both calls post to the same path; only the body and response types differ.
 */
public interface MessageApi {
    
    @PostEndpoint("/v32")
    PermissionRequester<ApiResponse<List<DreamInfo>>> fetchMessageList(@JsonBody ListRequest request);
    
    @PostEndpoint("/v32")
    PermissionRequester<ApiResponse<UserInfo>> fetchMessageDetail(@JsonBody UserRequest request);
}
