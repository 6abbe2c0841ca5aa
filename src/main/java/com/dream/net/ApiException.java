package com.dream.net;

import network.ApiResponse;

/**
 * A response whose code is not 0. The message is the server's text; rawResponse keeps the whole
 * response, whose data some errors carry (code 2023 carries a BindInfo).
 */
public class ApiException extends RuntimeException {
    public final int code;
    public final ApiResponse rawResponse;

    public ApiException(int code, String message, ApiResponse rawResponse) {
        super(message);
        this.code = code;
        this.rawResponse = rawResponse;
    }
}
