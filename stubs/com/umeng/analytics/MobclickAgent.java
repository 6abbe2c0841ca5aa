package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent, an analytics service that can't be had here. The app
 * reports its page and session events to it; nothing is collected or sent.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
