package app.live;

import app.core.LoadingUtil;

import java.util.ArrayList;

/**
 * An observable value: holds one value and tells its observers each time a value is set. Adding
 * an observer does not call it; it hears later values only. {@code observer} is the writing side
 * (an Observer that sets this value), {@code source} the reading side.
 */
public class LiveValue<T> {

    /** Hears each new value. Implementers override one of the two names. */
    public interface Observer<T> {
        default void onChanged(T value) {
            handle(value);
        }

        default void handle(T value) {
            onChanged(value);
        }
    }

    /** An Observer of any value, under one more name. */
    public interface Listener extends Observer<Object> {
        @Override
        default void onChanged(Object value) {
            checkEvaluate(value);
        }

        default void checkEvaluate(Object value) {
            handle(value);
        }
    }

    /** The value's observers; the callers reach them under several names. */
    public static final class Source<T> {
        final ArrayList<Observer<? super T>> list = new ArrayList<>();

        public final void add(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void addObserver(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void addListener(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void observe(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void addActionListener(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void register(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void remove(Object observer) {
            list.remove(observer);
        }

        public final void removeObserver(Object observer) {
            list.remove(observer);
        }

        public final void removeListener(Object observer) {
            list.remove(observer);
        }

        public final void removeActionListener(Object observer) {
            list.remove(observer);
        }

        public final void unregister(Object observer) {
            list.remove(observer);
        }

        public final void subscribe(Observer<? super T> observer) {
            list.add(observer);
        }

        public final void unsubscribe(Object observer) {
            list.remove(observer);
        }
    }

    public T value;
    public final Source<T> source = new Source<>();
    public final Source<T> listeners = source;
    public final Source<T> observers = source;
    public final Source<T> observable = source;
    public final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T value) {
            setValue(value);
        }
    };

    public LiveValue() {
    }

    public void setValue(T value) {
        this.value = value;
        for (Observer<? super T> o : new ArrayList<>(source.list)) {
            o.onChanged(value);
        }
    }

    public final void submit(T value) {
        setValue(value);
    }

    public final void update(T value) {
        setValue(value);
    }

    public final void updateDream(T value) {
        setValue(value);
    }

    public final void a(T value) {
        setValue(value);
    }

    /** Sets the value on the main thread: at once when called there, else posted to it. */
    public final void post(T value) {
        LoadingUtil.runOnMainThread(() -> setValue(value));
    }
}
