/*
 * Counts touch-down events on a view to detect a double tap, then scrolls the chat fragment's
 * message list, reached through the callback, to position 0. tapCount and lastTapTime carry over
 * between events and reset after a successful double tap.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.chat.TitleTouchCallback;

public final class DoubleTapListener implements android.view.View.OnTouchListener {
    public DoubleTapCallback callback;
    public long lastTapTime = 0;
    public int tapCount = 0;

    public interface DoubleTapCallback {
    }

    public DoubleTapListener(TitleTouchCallback titleTouchCallback) {
        this.callback = titleTouchCallback;
    }

    // A second tap within one second scrolls the list back to the top.
    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        // Only ACTION_DOWN counts, so the move and up events of the same touch add no taps.
        if (motionEvent.getAction() == 0) {
            int i = this.tapCount + 1;
            this.tapCount = i;
            if (1 == i) {
                this.lastTapTime = System.currentTimeMillis();
            } else if (2 == i) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastTapTime < 1000) {
                    DoubleTapCallback doubleTapCallback = this.callback;
                    if (doubleTapCallback != null) {
                        // The callback is cast to TitleTouchCallback, the type the constructor
                        // takes.
                        RecyclerView recyclerView = ((TitleTouchCallback) doubleTapCallback).fragment.messageList;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    this.tapCount = 0;
                    this.lastTapTime = 0L;
                } else {
                    // A second tap that comes too late starts a new pair: taps at 0 ms and 1500 ms
                    // leave tapCount 1 and lastTapTime 1500.
                    this.lastTapTime = currentTimeMillis;
                    this.tapCount = 1;
                }
            }
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true;
    }
}
