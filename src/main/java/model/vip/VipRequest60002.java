/*
 * Builds a V3.2 request with code 60002 and an empty JSONObject body with no fields set.
 */
package model.vip;

import request.BaseRequest;

import org.json.JSONObject;

public final class VipRequest60002 extends BaseRequest<JSONObject> {
    public VipRequest60002() {
        version = "V3.2";
        code = "60002";
        body = new JSONObject();
    }
}
