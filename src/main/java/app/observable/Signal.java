package app.observable;

import app.state.ContentState;

/** An event without a value, fired by {@code dispatch()}. */
public class Signal extends ContentState {

    public final void dispatch() {
        fire();
    }
}
