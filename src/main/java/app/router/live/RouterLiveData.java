package app.router.live;

import live.LiveValue2;

import com.dream.feature.model.router.Router;

import java.util.ArrayList;

public final class RouterLiveData extends LiveValue2<Router> {
    /**
     * index is never reset, so routers added after the end is reached are still emitted by later
     * calls.
     */
    public final ArrayList<Router> routers = new ArrayList<>();
    public int index;

    // Publishes the queued routers one by one, then null once they are used up
    public final void emitNext() {
        if (index < routers.size()) {
            super.setValue(routers.get(index++));
        } else {
            super.setValue(null);
        }
    }

    /** The current route is handled: moves on to the next one. */
    public final void clear() {
        emitNext();
    }

    public final void notifyObservers() {
        emitNext();
    }

    /**
     * Values come only from emitNext.
     */
    @Override
    public final void setValue(Router value) {
        throw new RuntimeException("you can't call set method from RouterLiveData");
    }
}
