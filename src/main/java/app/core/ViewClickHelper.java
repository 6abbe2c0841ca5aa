/*
 * Sets one click listener on a view. setClick, setClickListener and bind do the same, replacing
 * any listener the view had before.
 */
package app.core;

import android.view.View;

/** Sets a click listener on a view, listener first. */
public final class ViewClickHelper {
    private ViewClickHelper() {}

    public static void setClick(View.OnClickListener listener, View view) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View.OnClickListener listener, View view) {
        view.setOnClickListener(listener);
    }

    public static void bind(View.OnClickListener listener, View view) {
        view.setOnClickListener(listener);
    }
}
