/*
 * Builds a new rectangle GradientDrawable on each call from the public fields, which the caller
 * sets before calling build.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A filled rectangle with its own radius at each corner. */
public final class ShapeBuilder {
    public int color;
    public int fillColor;
    public float topLeft;
    public float topRight;
    public float bottomRight;
    public float bottomLeft;

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A fillColor of 0 counts as unset, so color is used instead.
        drawable.setColor(fillColor != 0 ? fillColor : color);
        // Each corner takes an x and a y radius, clockwise from the top left, and both get the
        // same value.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
