/*
 * Builds a V3.2 request with code 60001 and an empty JSONObject body with no fields set.
 */
package model.vip;

import request.BaseRequest;

import org.json.JSONObject;

public final class VipRequest60001 extends BaseRequest<JSONObject> {
    public VipRequest60001() {
        version = "V3.2";
        code = "60001";
        body = new JSONObject();
    }
}
