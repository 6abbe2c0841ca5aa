/*
 * Request with code "21000" whose body is a fresh DreamProfile; its dreamId is 0 until it is set.
 */
package app.dream;

import request.BaseRequest;

public final class DreamProfileConfig extends BaseRequest<DreamProfile> {

    public DreamProfileConfig() {
        this.code = "21000";
        this.body = new DreamProfile();
    }
}
