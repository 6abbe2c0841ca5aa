package app.observable;

import live.LiveValue2;

/** A LiveValue2 that its owner writes. */
public class MutableValue<T> extends LiveValue2<T> {

    /** The type under which the callers hold this value's observers. */
    public static class Observers extends LiveValue2.Observable {
    }

    public MutableValue() {
    }

    public MutableValue(T value) {
        super(value);
    }

    public final void notifyChanged(T value) {
        setValue(value);
    }
}
