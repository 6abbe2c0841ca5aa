/*
 * Request preset with a fixed code and version, carrying a new empty DalsaNiaMsgParam body.
 */
package room.message;

import request.BaseRequest;

import com.dream.dalsania.model.DalsaNiaMsgParam;

public final class MsgParamRequest extends BaseRequest<DalsaNiaMsgParam> {
    public MsgParamRequest() {
        this.code = "50003";
        this.version = "V3.2";
        this.body = new DalsaNiaMsgParam();
    }
}
