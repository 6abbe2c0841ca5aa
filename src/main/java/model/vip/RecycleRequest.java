/*
 * Builds a V3.2 request with code 22004 whose body is constructed from the given dream id.
 */
package model.vip;

import request.BaseRequest;

import com.dream.vip.model.RecycleParam;

public final class RecycleRequest extends BaseRequest<RecycleParam> {
    public RecycleRequest(int dreamId) {
        version = "V3.2";
        code = "22004";
        body = new RecycleParam(dreamId);
    }
}
