package com.quadaren.jalroto.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a screen's image run under a see-through status bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent over the content (alpha 0..255 darkens it); the view to
     * offset, when given, moves down by the bar's height so it stays below it.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += ScreenUtil.getStatusHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }
}
