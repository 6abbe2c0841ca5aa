package app.api.service;

import app.request.LoginRequest;
import app.request.ProfileRequest;
import app.user.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Log in with an account and password (10002), and change the signed-in user's profile (10006). */
public interface UserApi {
    @POST("/v32")
    Observable<UserInfo> login(@Body LoginRequest request);

    @POST("/v32")
    Observable<ApiResponse<UserInfo>> updateProfile(@Body ProfileRequest request);
}
