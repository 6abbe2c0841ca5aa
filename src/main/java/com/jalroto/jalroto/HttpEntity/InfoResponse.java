package com.jalroto.jalroto.HttpEntity;

import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.response.BaseResponse;

/**
 * The answer of a login, registration or user-info command: the user under "info".
 */
public class InfoResponse extends BaseResponse {
    public NewLogin info;
}
