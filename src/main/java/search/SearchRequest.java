/*
 * Request with code 50001, version V3.2 and an empty JSON body.
 */
package search;

import request.BaseRequest;

import org.json.JSONObject;

public final class SearchRequest extends BaseRequest<JSONObject> {

    public SearchRequest() {
        code = "50001";
        version = "V3.2";
        body = new JSONObject();
    }
}
