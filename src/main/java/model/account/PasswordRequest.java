/*
 * Request preset with code 10006 and an empty password body for the caller to fill.
 */
package model.account;

import request.BaseRequest;

public final class PasswordRequest extends BaseRequest<PasswordBody> {
    public PasswordRequest() {
        code = "10006";
        body = new PasswordBody();
    }
}
