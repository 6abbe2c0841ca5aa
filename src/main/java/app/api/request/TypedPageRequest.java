package app.api.request;

import app.net.base.BaseRequest;

/**
 * Paged request by type; the body's type is already 1.
 */
public final class TypedPageRequest extends BaseRequest<TypedPageParams> {
    public TypedPageRequest() {
        code = "22001";
        body = new TypedPageParams();
    }
}
