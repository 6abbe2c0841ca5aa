/*
 * Request preset with its code and an empty ContentField body for the caller to fill.
 */
package app.profile.field;

import request.BaseRequest;

public final class ContentFieldSpec extends BaseRequest<ContentField> {
    public ContentFieldSpec() {
        code = "10008";
        body = new ContentField();
    }
}
