package app.api.service;

import app.http.Body;
import app.http.Post;
import app.net.base.ApiResponse;
import app.permission.PermissionRequester;
import app.request.ConfigRequest;
import app.request.LoginFormRequest;
import app.request.LoginRequest;
import app.request.ProfileRequest;
import app.request.VcodeLoginRequest;
import app.user.UserInfo;

/**
 * Every call posts to the same path, so only the request type tells the calls apart.
 */
public interface ApiService {
  @Post("/v32")
  PermissionRequester<ApiResponse<Object>> config(@Body ConfigRequest request);
  @Post("/v32")
  PermissionRequester<ApiResponse<Object>> login(@Body LoginRequest request);
  @Post("/v32")
  PermissionRequester<ApiResponse<UserInfo>> loginForm(@Body LoginFormRequest request);
  @Post("/v32")
  PermissionRequester<ApiResponse<Object>> profile(@Body ProfileRequest request);
  @Post("/v32")
  PermissionRequester<ApiResponse<UserInfo>> vcodeLogin(@Body VcodeLoginRequest request);
}
