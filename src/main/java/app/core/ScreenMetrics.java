/*
 * Reads the screen size and status-bar height from the system resources, tells night mode from a
 * context's configuration, and sets the status bar's icon colour on a window. getWidth, getHeight
 * and screenHeight return the same values as getScreenWidth and getScreenHeight. isDarkMode,
 * setStatusBarStyle and the keyboard methods pass straight on to isNightMode, setLightStatusBar
 * and ViewUtils.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/** Screen size, status bar and night mode. */
public final class ScreenMetrics {
    private ScreenMetrics() {}

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The platform's own dimen is looked up by name. An id of 0 means it was not found, and
        // the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isNightMode(Context context) {
        // The mask keeps only the night bits of uiMode, so other mode bits do not upset the
        // comparison.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static void showKeyboard(View view) {
        ViewUtils.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        ViewUtils.hideKeyboard(view);
    }

    /** Dark status bar icons on a light bar when light is set, light icons otherwise. */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, and every other system UI flag the decor has is
        // kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarStyle(Window window, boolean light) {
        setLightStatusBar(window, light);
    }
}
