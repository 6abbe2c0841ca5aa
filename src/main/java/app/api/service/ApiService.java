/*
 * Retrofit interface whose five calls all POST to the same path, /v32, so only the request body
 * sent tells the calls apart. Each call returns an RxJava Observable of ApiResponse. loginForm and
 * vcodeLogin have their data parsed as UserInfo, and the other three as Object.
 */
package app.api.service;

import retrofit2.http.Body;
import retrofit2.http.POST;
import network.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import app.request.ConfigRequest;
import app.request.LoginFormRequest;
import app.request.LoginRequest;
import app.request.ProfileRequest;
import app.request.VcodeLoginRequest;
import app.user.UserInfo;

public interface ApiService {
  @POST("/v32")
  Observable<ApiResponse<Object>> config(@Body ConfigRequest request);
  @POST("/v32")
  Observable<ApiResponse<Object>> login(@Body LoginRequest request);
  @POST("/v32")
  Observable<ApiResponse<UserInfo>> loginForm(@Body LoginFormRequest request);
  @POST("/v32")
  Observable<ApiResponse<Object>> profile(@Body ProfileRequest request);
  @POST("/v32")
  Observable<ApiResponse<UserInfo>> vcodeLogin(@Body VcodeLoginRequest request);
}
