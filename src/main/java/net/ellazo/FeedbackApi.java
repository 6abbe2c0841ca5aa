/*
 * Retrofit interface with four POST calls that share the /v32 path and differ only by body type.
 * Each wraps its result in ApiResponse, and only fetchTemplates gives its payload a concrete type,
 * BindInfo.
 */
package net.ellazo;

import network.ApiResponse;

import model.account.BindInfo;
import model.account.CheckCodeRequest;
import model.account.MergeAccountRequest;
import model.account.PasswordRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("/v32")
    Observable<ApiResponse<Object>> postFeedbackForm(@Body CheckCodeRequest body);

    @POST("/v32")
    Observable<ApiResponse<Object>> postAccountInfo(@Body PasswordRequest body);

    @POST("/v32")
    Observable<ApiResponse<Object>> postSettingsChange(@Body MergeAccountRequest body);

    /**
     * The body is typed as Object, so any value is accepted and the configured Retrofit converter
     * alone decides how it is serialized.
     */
    @POST("/v32")
    Observable<ApiResponse<BindInfo>> fetchTemplates(@Body Object body);

}
