package app.api2;

import kf.l_2;

import sg.o_2;

import sg.a_2;

import app.payload.BlackListRequest;
import app.payload.DreamInfoRequest;
import app.payload.BelmeTraRequest;
import app.payload.PublishRequest;
import app.payload.TypeRequest;

import app.response.ApiResponse;

/**
 * All five methods use the same "/v32" path; only the request type passed differs.
 */
public interface Api {

    @o_2("/v32")
    l_2<ApiResponse<Object>> uploadProfile(
            @a_2 BlackListRequest request);

    @o_2("/v32")
    l_2<ApiResponse<Object>> uploadPhoto(
            @a_2 DreamInfoRequest request);

    @o_2("/v32")
    l_2<ApiResponse<Object>> uploadAvatar(
            @a_2 BelmeTraRequest request);

    @o_2("/v32")
    l_2<ApiResponse<Object>> uploadSettings(
            @a_2 TypeRequest request);

    @o_2("/v32")
    l_2<ApiResponse<Object>> uploadFeedback(
            @a_2 PublishRequest request);
}
