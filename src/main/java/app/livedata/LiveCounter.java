package app.livedata;

import app.core.LoadingUtil;

import java.util.ArrayList;

/**
 * An observable count. Its listeners hear each new count on the main thread; a count set on
 * another thread is posted there.
 */
public class LiveCounter {

    public interface Listener {
        void onCountChanged(int count);
    }

    /** The count's listeners, held as {@code items} (also reached as {@code listeners}). */
    public static final class ListenerList {
        public final ArrayList<Listener> items = new ArrayList<>();
        public final ArrayList<Listener> listeners = items;

        public final void add(Listener listener) {
            items.add(listener);
        }

        public final void remove(Listener listener) {
            items.remove(listener);
        }
    }

    public int count;
    public final ListenerList observers = new ListenerList();

    public final void set(int count) {
        LoadingUtil.runOnMainThread(() -> {
            apply(count);
            for (Listener listener : new ArrayList<>(observers.items)) {
                listener.onCountChanged(count);
            }
        });
    }

    /** Stores the new count; a subclass that reads it under another name stores that too. */
    protected void apply(int count) {
        this.count = count;
    }

    public final void update(int count) {
        set(count);
    }
}
