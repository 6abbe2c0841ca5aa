/*
 * Holds one process-wide LiveValue of PublishTimeBody, reached through Holder.instance.
 */
package app.session;

import app.payload.PublishTimeBody;
import app.live.LiveValue;

public final class SessionListeners {

    public final LiveValue<PublishTimeBody> listeners = new LiveValue<>();

    /**
     * Holder idiom: instance is created when Holder is first used, and class initialization makes
     * it a single instance.
     */
    public static final class Holder {
        public static final SessionListeners instance = new SessionListeners();
    }
}
