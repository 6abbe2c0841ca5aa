package app.core;

import android.graphics.Rect;

/** One scratch Rect for measuring on the main thread. */
public final class TempRect {
    public static final Rect TEMP_RECT = new Rect();

    private TempRect() {}
}
