/*
 * Presents a LiveCounter's count as an index: apply copies each applied count into a public field,
 * and IndexListener reroutes count callbacks to onIndexChanged.
 */
package observable;

import app.livedata.LiveCounter;

/** A LiveCounter read as an index; {@code index} follows the count. */
public class IndexState extends LiveCounter {

    public interface IndexListener extends LiveCounter.Listener {
        void onIndexChanged(int index);

        @Override
        default void onCountChanged(int count) {
            onIndexChanged(count);
        }
    }

    public int index;
    /**
     * Exposes the inherited observers under a second name; it is the same list object, not a copy.
     */
    public final ListenerList listeners = observers;

    @Override
    protected void apply(int index) {
        super.apply(index);
        this.index = index;
    }

    public final void setIndex(int index) {
        set(index);
    }
}
