/*
 * Request with code "40002" carrying an IdRequest body whose id starts null.
 */
package app.model.dream;

import request.BaseRequest;

public final class DetailRequest extends BaseRequest<IdRequest> {
    public DetailRequest() {
        code = "40002";
        body = new IdRequest();
    }
}
