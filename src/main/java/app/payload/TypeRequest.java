/*
 * Request with code 20006 and a new TypeBody whose fields start at 0.
 */
package app.payload;

import request.BaseRequest;

public final class TypeRequest
        extends BaseRequest<TypeBody> {

    public TypeRequest() {
        code = "20006";
        body = new TypeBody();
    }

}
