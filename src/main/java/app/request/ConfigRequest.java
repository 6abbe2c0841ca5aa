/*
 * Builds a request with code 20020, version V3.2 and an empty JSON object as its body.
 */
package app.request;

import request.BaseRequest;

import org.json.JSONObject;

public final class ConfigRequest extends BaseRequest<JSONObject> {
    public ConfigRequest() {
        code = "20020";
        version = "V3.2";
        body = new JSONObject();
    }
}
