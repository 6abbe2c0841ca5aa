/*
 * Keeps one listener list that many field names point to, and fires it through many method names
 * that all end in Signal.fire. A listener implements ActionListener by overriding any one of its
 * three methods. Firing walks a copy of the list, so listeners added or removed during a fire take
 * effect on the next one.
 */
package app.state;

import java.util.ArrayList;

/**
 * An event without a value: firing it runs each of its listeners. The listeners are reached under
 * several names ({@code signal}, {@code actions}, {@code listeners}, ...), all one set.
 */
public class ContentState {

    /** Runs when the event fires. Implementers override one of the three names. */
    public interface ActionListener {
        /**
         * The three defaults call one another in a ring, so a listener that overrides none of them
         * recurses until a StackOverflowError.
         */
        default void onAction() {
            run();
        }

        default void run() {
            load();
        }

        default void load() {
            onAction();
        }
    }

    /** The event's listeners. */
    public static class Signal {
        /**
         * A plain list: the same listener can be added twice and then runs twice per fire, and
         * each remove drops only its first occurrence.
         */
        final ArrayList<ActionListener> list = new ArrayList<>();

        public final void add(ActionListener listener) {
            list.add(listener);
        }

        public final void addActionListener(ActionListener listener) {
            list.add(listener);
        }

        public final void addListener(ActionListener listener) {
            list.add(listener);
        }

        public final void observe(ActionListener listener) {
            list.add(listener);
        }

        public final void subscribe(ActionListener listener) {
            list.add(listener);
        }

        public final void remove(ActionListener listener) {
            list.remove(listener);
        }

        public final void removeActionListener(ActionListener listener) {
            list.remove(listener);
        }

        public final void removeListener(ActionListener listener) {
            list.remove(listener);
        }

        public final void unsubscribe(ActionListener listener) {
            list.remove(listener);
        }

        /** Runs each listener; one may remove itself while this runs. */
        public final void fire() {
            // Iterating a copy means that removing any listener during the loop does not throw
            // ConcurrentModificationException; a removed listener still runs in this pass if it
            // had not yet been reached.
            for (ActionListener listener : new ArrayList<>(list)) {
                listener.onAction();
            }
        }
    }

    /**
     * The type of every alias field below.
     */
    public static final class Callback extends Signal {
    }

    /**
     * Each alias below refers to this one object, so adding through any name and firing through
     * any method reach the same listeners.
     */
    public final Callback signal = new Callback();
    public final Callback actions = signal;
    public final Callback listeners = signal;
    public final Callback live = signal;
    public final Callback observable = signal;
    public final Callback observers = signal;
    public final Callback listener = signal;
    public final Callback dispatcher = signal;

    public final void fire() {
        signal.fire();
    }

    public final void activate() {
        signal.fire();
    }

    public final void call() {
        signal.fire();
    }

    public final void emit() {
        signal.fire();
    }

    public final void signal() {
        signal.fire();
    }

    public final void notifyChanged() {
        signal.fire();
    }

    public final void trigger() {
        signal.fire();
    }

    public final void refresh() {
        signal.fire();
    }

    public final void invoke() {
        signal.fire();
    }
}
