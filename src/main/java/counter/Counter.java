package counter;

import observable.IndexState;

/** An unread counter of the badges; {@code value} follows the count. */
public class Counter extends IndexState {

    public int value;

    @Override
    protected void apply(int value) {
        super.apply(value);
        this.value = value;
    }
}
