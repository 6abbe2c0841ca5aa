/*
 * Lets the window draw its own system bar background, then fills the status bar with the colour
 * resource resolved for the activity.
 */
package com.jalroto.jalroto.util;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colouring for the older screens.
 */
public class StatusBarUtils {

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        // Without this flag, the colour set on the next line is not drawn.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
