/*
 * Request with code 10007 and an empty VcodeLoginInfo body; the constructor sets no version.
 */
package app.request;

import request.BaseRequest;

public final class VcodeLoginRequest extends BaseRequest<VcodeLoginInfo> {
    public VcodeLoginRequest() {
        code = "10007";
        body = new VcodeLoginInfo();
    }
}
