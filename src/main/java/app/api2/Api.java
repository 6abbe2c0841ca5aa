/*
 * Declares five Retrofit calls that each POST a different request type as the body to the same
 * "/v32" path and return an RxJava Observable of ApiResponse<Object>.
 */
package app.api2;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

import retrofit2.http.Body;

import app.payload.BlackListRequest;
import app.payload.DreamInfoRequest;
import app.payload.BelmeTraRequest;
import app.payload.PublishRequest;
import app.payload.TypeRequest;

import network.ApiResponse;

public interface Api {

    /**
     * Path and return type are identical across these methods; only the class of the body tells
     * them apart.
     */
    @POST("/v32")
    Observable<ApiResponse<Object>> uploadProfile(
            @Body BlackListRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> uploadPhoto(
            @Body DreamInfoRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> uploadAvatar(
            @Body BelmeTraRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> uploadSettings(
            @Body TypeRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> uploadFeedback(
            @Body PublishRequest request);
}
