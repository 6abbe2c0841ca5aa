/*
 * Compares the window's visible display frame across calls to checkKeyboardHeight and notifies
 * listeners when the bottom edge moves down. lastFrame holds the previous measurement, and
 * currentFrame is refilled on each call.
 */
package app.core;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;

public final class KeyboardHeightWatcher {
    public final Rect lastFrame = new Rect();
    public final Rect currentFrame = new Rect();
    public final ArrayList<KeyboardListener> listeners = new ArrayList<>();

    public interface KeyboardListener {
        void onKeyboardHidden();
    }

    public final void addListener(KeyboardListener listener) {
        // Duplicates are ignored, so each listener is notified once per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void checkKeyboardHeight(android.view.View view) {
        view.getWindowVisibleDisplayFrame(this.currentFrame);
        // An empty lastFrame means there is no baseline yet, so the first call only records the
        // frame and then returns at the equality check.
        if (this.lastFrame.height() == 0) {
            this.lastFrame.set(this.currentFrame);
        }
        if (this.lastFrame.equals(this.currentFrame)) {
            return;
        }
        // A visible frame reaching further down means the keyboard went away.
        if (this.currentFrame.bottom > this.lastFrame.bottom) {
            Iterator<KeyboardListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onKeyboardHidden();
            }
        }
        this.lastFrame.set(this.currentFrame);
    }
}
