package app.api.service;

import app.request.LoginFormRequest;
import app.request.SendCodeRequest;
import app.request.VcodeLoginRequest;
import app.user.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import model.account.PasswordRequest;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Register with a code (10001), reset the password with a code or ask for one (10007), send a code
 * (10005) and set a new password (10006).
 */
public interface AccountApi {
    @POST("/v32")
    Observable<UserInfo> loginWithForm(@Body LoginFormRequest request);

    @POST("/v32")
    Observable<UserInfo> loginWithVcode(@Body VcodeLoginRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> sendCode(@Body SendCodeRequest request);

    @POST("/v32")
    Observable<ApiResponse<UserInfo>> updatePassword(@Body PasswordRequest request);
}
