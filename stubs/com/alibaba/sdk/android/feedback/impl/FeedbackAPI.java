package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for Alibaba's feedback SDK, a hosted feedback service that can't be had here.
 * openFeedbackActivity tells the user, in a toast, that the feedback service is not available.
 */
public class FeedbackAPI {
    private static Application application;

    public static void init(Application app, String appKey) {
        application = app;
    }

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static void openFeedbackActivity() {
        if (application != null) {
            Toast.makeText(application, "The feedback service is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
