/*
 * Request preset with a fixed code and version and an empty DalsaNiaChatParam body for callers to
 * fill.
 */
package room.message;

import request.BaseRequest;

import com.dream.dalsania.model.DalsaNiaChatParam;

public final class ChatParamRequest extends BaseRequest<DalsaNiaChatParam> {

    public ChatParamRequest() {
        this.code = "50002";
        this.version = "V3.2";
        this.body = new DalsaNiaChatParam();
    }
}
