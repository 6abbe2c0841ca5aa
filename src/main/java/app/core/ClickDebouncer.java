package app.core;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands a click on only when the last one it handed on lies at least the window (ms) back, so a
 * quick second tap does not run the action twice.
 */
public final class ClickDebouncer implements View.OnClickListener {
    public final long window;
    public final View.OnClickListener handler;
    private long lastClick = -1L;

    public ClickDebouncer(long window, View.OnClickListener handler) {
        this.window = window;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0L && now - lastClick < window) {
            return;
        }
        lastClick = now;
        handler.onClick(v);
    }
}
