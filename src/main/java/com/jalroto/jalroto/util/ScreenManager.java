/*
 * A single shared stack of activities. pushActivity moves an activity to the top, and
 * popAllActivityExceptOne finishes all the others. Both first drop entries that are finishing or
 * destroyed.
 */
package com.jalroto.jalroto.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of the older code's open screens.
 */
public class ScreenManager {

    private static final ScreenManager instance = new ScreenManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ScreenManager getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        removeClosedActivities();
        // Removing first keeps each activity in the stack once, even if it is pushed again.
        activities.remove(activity);
        activities.push(activity);
    }

    /** Finishes every screen but the newest one. */
    public void popAllActivityExceptOne() {
        removeClosedActivities();
        // Read after pruning, so the kept screen is the newest one still alive; on an empty stack
        // nothing is finished or kept.
        Activity top = activities.isEmpty() ? null : activities.peek();
        for (Activity activity : activities) {
            if (activity != top && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The finished screens are dropped now rather than at the next prune.
        activities.clear();
        if (top != null) {
            activities.push(top);
        }
    }

    private void removeClosedActivities() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // isDestroyed needs API 17 or later; either state counts as closed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
