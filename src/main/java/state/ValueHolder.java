package state;

/** Holds one value, which ValueUtils.current reads. */
public class ValueHolder<T> {

    public T value;
}
