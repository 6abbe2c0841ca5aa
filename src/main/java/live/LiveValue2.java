package live;

import app.core.LoadingUtil;

import java.util.ArrayList;

/**
 * An observable value of the newer code: holds one value and tells its observers each time a
 * value is set. Adding an observer does not call it; it hears later values only.
 */
public class LiveValue2<T> {

    /** Hears each new value. Implementers override one of the two names. */
    public interface Observer {
        default void accept(Object value) {
            onChanged(value);
        }

        default void onChanged(Object value) {
            accept(value);
        }
    }

    /** Hears each new value together with the one it replaced. */
    public interface ChangeListener {
        void onChanged(Object value, Object previousValue);
    }

    /** Same as ChangeListener: the new value and the one it replaced. */
    public interface PairObserver {
        void onChanged(Object value, Object previousValue);
    }

    /** The value's observers; the callers reach them under several names. */
    public static class Observable {
        final ArrayList<Object> list = new ArrayList<>();

        public final void add(Observer observer) {
            list.add(observer);
        }

        public final void addObserver(Observer observer) {
            list.add(observer);
        }

        public final void addListener(Observer observer) {
            list.add(observer);
        }

        public final void observe(Observer observer) {
            list.add(observer);
        }

        public final void subscribe(Observer observer) {
            list.add(observer);
        }

        public final void addChangeListener(ChangeListener listener) {
            list.add(listener);
        }

        public final void toggle(ChangeListener listener) {
            list.add(listener);
        }

        public final void addPairObserver(PairObserver observer) {
            list.add(observer);
        }

        public final void remove(Object observer) {
            list.remove(observer);
        }

        public final void removeObserver(Object observer) {
            list.remove(observer);
        }
    }

    /** The observers' own type; MutableValue's callers hold it as MutableValue.Observers. */
    public static final class ObserverSet extends app.observable.MutableValue.Observers {
    }

    public T value;
    public final ObserverSet observers = new ObserverSet();
    public final Observable observable = observers;
    public final ObserverSet listeners = observers;
    public final ObserverSet live = observers;
    public final ObserverSet dispatcher = observers;
    public final ObserverSet signal = observers;
    public final ObserverSet replyTarget = observers;
    public final ObserverSet observer = observers;

    public LiveValue2() {
    }

    public LiveValue2(T value) {
        this.value = value;
    }

    public void setValue(T value) {
        T previous = this.value;
        this.value = value;
        for (Object o : new ArrayList<>(observable.list)) {
            if (o instanceof Observer) {
                ((Observer) o).onChanged(value);
            } else if (o instanceof ChangeListener) {
                ((ChangeListener) o).onChanged(value, previous);
            } else {
                ((PairObserver) o).onChanged(value, previous);
            }
        }
    }

    public final void set(T value) {
        setValue(value);
    }

    public final void write(T value) {
        setValue(value);
    }

    public final void onLoaded(T value) {
        setValue(value);
    }

    /** Sets the value on the main thread: at once when called there, else posted to it. */
    public final void post(T value) {
        LoadingUtil.runOnMainThread(() -> setValue(value));
    }
}
