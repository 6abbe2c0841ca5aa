package net.ellazo;

import response.ApiResponse;

import model.account.BindInfo;
import model.account.CheckCodeRequest;
import model.account.MergeAccountRequest;
import model.account.PasswordRequest;

import reactive.PermissionRequester;

import http.Body;
import app.model2.Post;

/**
 * Every endpoint posts to the same path, so only the body type and the response type tell the
 * calls apart.
 */
public interface FeedbackApi {

    @Post("/v32")
    PermissionRequester<ApiResponse<Object>> postFeedbackForm(@Body CheckCodeRequest body);

    @Post("/v32")
    PermissionRequester<ApiResponse<Object>> postAccountInfo(@Body PasswordRequest body);

    @Post("/v32")
    PermissionRequester<ApiResponse<Object>> postSettingsChange(@Body MergeAccountRequest body);

    @Post("/v32")
    PermissionRequester<ApiResponse<BindInfo>> fetchTemplates(@Body Object body);

}
