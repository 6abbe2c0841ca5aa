/*
 * Request preset with code 10042 and an empty check-code body for callers to fill.
 */
package model.account;

import request.BaseRequest;

public final class CheckCodeRequest extends BaseRequest<CheckCodeBody> {
    public CheckCodeRequest() {
        code = "10042";
        body = new CheckCodeBody();
    }
}
