/*
 * Message delete request preset with a fixed code and version and an empty DalsaNiaMsgDeleteParam
 * body.
 */
package room.message;

import request.BaseRequest;

import com.dream.dalsania.model.DalsaNiaMsgDeleteParam;

public final class MsgDeleteRequest extends BaseRequest<DalsaNiaMsgDeleteParam> {
    public MsgDeleteRequest() {
        this.code = "50004";
        this.version = "V3.2";
        this.body = new DalsaNiaMsgDeleteParam();
    }
}
