/*
 * Request with code 20013 and version V3.2 whose body pairs the given dream id with a publish time
 * string.
 */
package app.payload;

import request.BaseRequest;

public final class PublishRequest
        extends BaseRequest<PublishTimeBody> {

    public PublishRequest(int dreamId, String date) {
        this.version = "V3.2";
        this.code = "20013";
        PublishTimeBody body = new PublishTimeBody();
        body.dreamId = dreamId;
        // The date string is stored as passed, without parsing or formatting.
        body.publishTime = date;
        this.body = body;
    }

}
