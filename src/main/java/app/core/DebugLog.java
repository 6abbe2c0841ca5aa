/*
 * Thin static wrappers over android.util.Log: most methods log unconditionally at debug or error
 * level, while logIfEnabled logs at info level only for tags found in a shared set that starts
 * with one tag.
 */
package app.core;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DebugLog {
    public static final Set<String> enabledTags;

    static {
        // The set is public and synchronized, so tags can be added or removed from any thread
        // while logIfEnabled reads it.
        Set<String> synchronizedSet = Collections.synchronizedSet(new HashSet());
        enabledTags = synchronizedSet;
        synchronizedSet.add("NET_REQUEST");
    }

    public static void logIfEnabled(String tag, String message) {
        if (enabledTags.contains(tag)) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logd(String message) {
        Log.d("DebugLog", message);
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void loge(String message) {
        Log.e("DebugLog", message);
    }

    public static void loge(String tag, String message) {
        Log.e(tag, message);
    }
}
