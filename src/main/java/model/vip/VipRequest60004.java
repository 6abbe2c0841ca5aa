/*
 * Builds a V3.2 request with code 60004 and an empty JSONObject body with no fields set.
 */
package model.vip;

import request.BaseRequest;

import org.json.JSONObject;

public final class VipRequest60004 extends BaseRequest<JSONObject> {
    public VipRequest60004() {
        version = "V3.2";
        code = "60004";
        body = new JSONObject();
    }
}
