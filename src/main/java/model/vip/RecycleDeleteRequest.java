/*
 * Builds a V3.2 request with code 22005 and a new parameter body whose dream_id is set to the
 * given dreamId.
 */
package model.vip;

import request.BaseRequest;

import com.dream.vip.model.RecycleDeleteParam;

public final class RecycleDeleteRequest extends BaseRequest<RecycleDeleteParam> {
    public RecycleDeleteRequest(int dreamId) {
        version = "V3.2";
        code = "22005";
        body = new RecycleDeleteParam();
        ((RecycleDeleteParam) body).dream_id = dreamId;
    }
}
