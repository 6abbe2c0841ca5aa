/*
 * Holds process-wide static state that the lifecycle tracker and the lock code share. This covers
 * live activities in creation order, the started-activity count, and the cached uiMode with its
 * matching context. It also holds the application and the lock callback, whose presence turns
 * locking on.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

public final class AppState {
    public static final ArrayList activities = new ArrayList();
    public static Context displayContext;
    public static Application application;
    public static LockCallback lockCallback;
    public static int startedCount;
    public static int uiMode;

    public interface LockCallback {
    }

    static {
        AppState.startedCount = 0;
    }

    public static Activity getTopActivity() {
        // Scans from the newest activity backward and returns the first one that is neither
        // finishing nor destroyed. It returns null when the list is empty or every entry is
        // finishing.
        for (int i = AppState.activities.size() - 1; i >= 0; --i) {
            final Activity e = (Activity) AppState.activities.get(i);
            if (!e.isFinishing() && !e.isDestroyed()) {
                return e;
            }
        }
        return null;
    }

    /** True for an activity that is neither finishing nor destroyed. */
    public static boolean isAlive(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
