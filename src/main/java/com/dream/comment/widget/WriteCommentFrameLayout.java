/*
 * FrameLayout that hands itself to a KeyboardHeightWatcher after every layout pass so the watcher
 * can check the keyboard height; each constructor creates its own watcher.
 */
package com.dream.comment.widget;

import app.core.KeyboardHeightWatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WriteCommentFrameLayout extends FrameLayout {

    public final KeyboardHeightWatcher keyboardReactHelper;

    public WriteCommentFrameLayout(Context context) {
        super(context);
        keyboardReactHelper = new KeyboardHeightWatcher();
    }

    public KeyboardHeightWatcher getKeyboardReactHelper() {
        return keyboardReactHelper;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // This runs after super.onLayout, so the check sees the bounds that were just applied.
        keyboardReactHelper.checkKeyboardHeight(this);
    }

    public WriteCommentFrameLayout(Context context, AttributeSet set) {
        super(context, set);
        keyboardReactHelper = new KeyboardHeightWatcher();
    }
}
