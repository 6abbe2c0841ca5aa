package app.state;

import java.util.ArrayList;

/**
 * An observable on/off state. The callers read it as {@code value}, {@code enabled},
 * {@code checked} or {@code selected}, all the same state; toggling flips it and tells the
 * listeners.
 */
public class ToggleState {

    /** Hears the new state. Implementers override one of the two names. */
    public interface Listener {
        default void onToggle(boolean state) {
            onToggled(state);
        }

        default void onToggled(boolean state) {
            onToggle(state);
        }
    }

    public interface ToggleListener extends Listener {
    }

    /** The state's listeners. */
    public static final class Listeners {
        final ArrayList<Listener> list = new ArrayList<>();

        public final void addListener(Listener listener) {
            list.add(listener);
        }

        public final void observe(Listener listener) {
            list.add(listener);
        }

        public final void subscribe(Listener listener) {
            list.add(listener);
        }

        public final void remove(Listener listener) {
            list.remove(listener);
        }
    }

    public boolean value;
    public boolean enabled;
    public boolean checked;
    public boolean selected;
    public final Listeners listeners = new Listeners();
    public final Listeners observable = listeners;
    public final Listeners subject = listeners;

    public ToggleState(boolean value) {
        this.value = enabled = checked = selected = value;
    }

    /** Flips the state and tells the listeners. */
    public final void toggle() {
        boolean state = !value;
        this.value = enabled = checked = selected = state;
        for (Listener listener : new ArrayList<>(listeners.list)) {
            listener.onToggle(state);
        }
    }

    public final void call() {
        toggle();
    }

    public final void refresh() {
        toggle();
    }
}
