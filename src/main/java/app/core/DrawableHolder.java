package app.core;

import android.graphics.drawable.Drawable;

/** A drawable resource id and the drawable, loaded from it on first use. */
public final class DrawableHolder {
    public final int resId;
    public Drawable drawable;

    public DrawableHolder(int resId) {
        this.resId = resId;
    }
}
