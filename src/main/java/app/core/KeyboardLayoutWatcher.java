package app.core;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final android.view.View view;
    public final KeyboardState state;
    public final KeyboardListener listener;

    public KeyboardLayoutWatcher(android.view.View view, KeyboardState state, KeyboardListener listener) {
        this.view = view;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int iHeight = rect.height();
        KeyboardState fetchDataTask = this.state;
        // Here height holds the last visible height. A value of 0 means no baseline yet, so
        // the first layout only records the height.
        int i = fetchDataTask.height;
        if (i == 0) {
            fetchDataTask.height = iHeight;
            return;
        }
        // Example: a baseline of 1200 and a current height of 1800 give -600, which counts as a
        // close. Changes within 200px leave the baseline unchanged.
        int i2 = i - iHeight;
        // The height shrank by over 200px, so the smaller height becomes the new baseline without
        // notifying.
        if (i2 > 200) {
            fetchDataTask.height = iHeight;
            return;
        }
        // The visible height grew by more than 200px: the keyboard was closed.
        if (i2 < -200) {
            KeyboardListener keyboardListener = this.listener;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardClosed();
            }
            this.state.height = iHeight;
        }
    }
}
