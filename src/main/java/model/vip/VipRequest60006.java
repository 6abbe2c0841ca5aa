/*
 * Builds a V3.2 request with code 60006 and an empty JSONObject body with no fields set.
 */
package model.vip;

import request.BaseRequest;

import org.json.JSONObject;

public final class VipRequest60006 extends BaseRequest<JSONObject> {
    public VipRequest60006() {
        version = "V3.2";
        code = "60006";
        body = new JSONObject();
    }
}
