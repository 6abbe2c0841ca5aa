/*
 * Captures the display width in pixels and the first requested styled attribute as an int, which
 * defaults to 0 when it is not set.
 */
package attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ScreenAttributes {
    public int screenWidth;
    public int attrValue;

    public ScreenAttributes(Context context, AttributeSet attrs, int[] attrs1) {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TypedArray a = context.obtainStyledAttributes(attrs, attrs1);
        this.attrValue = a.getInt(0, 0);
        // Returns the TypedArray to its pool once the value has been copied into the field.
        a.recycle();
    }
}
