/*
 * Request with code "22001" carrying a TypedPageParams body, so its type starts at 1.
 */
package app.api.request;

import request.BaseRequest;

public final class TypedPageRequest extends BaseRequest<TypedPageParams> {
    public TypedPageRequest() {
        code = "22001";
        body = new TypedPageParams();
    }
}
