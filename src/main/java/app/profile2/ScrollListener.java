/*
 * Forwards each scroll offset reported by a UserScrollView into the given observable value, boxed
 * as an Integer.
 */
package app.profile2;

import app.observable.MutableValue;

import com.dream.user.widget.UserScrollView;

public final class ScrollListener implements UserScrollView.OnScrollListener {
    public final MutableValue listener;

    public ScrollListener(MutableValue listener) {
        this.listener = listener;
    }

    @Override
    public final void onScroll(int offset) {
        this.listener.set(offset);
    }

}
