/*
 * Request with version V3.2 and code 10001 whose body starts as an empty LoginForm for the caller
 * to fill.
 */
package app.request;

import request.BaseRequest;

public final class LoginFormRequest extends BaseRequest<LoginForm> {
    public LoginFormRequest() {
        version = "V3.2";
        code = "10001";
        body = new LoginForm();
    }
}
