/*
 * Reads the display metrics of the context's resources on each call, so the values follow the
 * configuration in effect, such as orientation.
 */
package com.jalroto.jalroto.util;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class DensityUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
