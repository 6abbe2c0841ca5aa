/*
 * Builds a V3.2 request with code 22003 that holds the caller's parameter object as body by
 * reference, so later changes to it still apply.
 */
package model.vip;

import request.BaseRequest;

import com.dream.vip.model.RecycleListParam;

public final class RecycleListRequest extends BaseRequest<RecycleListParam> {
    public RecycleListRequest(RecycleListParam param) {
        version = "V3.2";
        code = "22003";
        body = param;
    }
}
