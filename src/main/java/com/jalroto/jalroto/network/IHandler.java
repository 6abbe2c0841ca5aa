package com.jalroto.jalroto.network;

import org.json.JSONObject;

/**
 * Callbacks the network layer invokes during one request.
 */
public interface IHandler {

    /**
     * Called when request is started
     */
    void onStart();

    /**
     * 是否已取消请求
     */
    boolean isCancled();

    /**
     * Returns When request is finished
     */
    void onFinish();

    /**
     * Called when a request returns success
     *
     * @param response response body
     */
    void onSuccess(String response);

    /**
     * Called when a request fails
     *
     * @param error    the underlying cause of the failure
     * @param response the response body, if any
     */
    void onFailure(Throwable error, JSONObject response);

    /**
     * Reports transfer progress as a count out of max.
     */
    void onProgress(int progress, final int max);
}
