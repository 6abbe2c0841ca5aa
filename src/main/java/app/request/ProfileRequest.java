/*
 * Request with code 10006 and an empty ProfileInfo body; the constructor sets no version.
 */
package app.request;

import request.BaseRequest;

public final class ProfileRequest extends BaseRequest<ProfileInfo> {
    public ProfileRequest() {
        code = "10006";
        body = new ProfileInfo();
    }
}
