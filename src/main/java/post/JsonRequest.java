/*
 * Request preset to code 50001, version V3.2 and an empty JSONObject body.
 */
package post;

import request.BaseRequest;

import org.json.JSONObject;

public final class JsonRequest extends BaseRequest<JSONObject> {
    {
        code = "50001";
        version = "V3.2";
        body = new JSONObject();
    }
}
