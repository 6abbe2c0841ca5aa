/*
 * Holds a single process-wide list of activities that callers add and remove themselves.
 */
package com.quadaren.jalroto.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens built on com.quadaren.jalroto.base.BaseActivity.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * The list keeps strong references until remove is called, and add does not check for
     * duplicates.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
