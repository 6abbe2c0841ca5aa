package com.quadaren.jalroto.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /** The status bar's height in pixels (0 when the system gives none). */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
