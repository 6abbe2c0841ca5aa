package app.core;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DebugLog {
    public static final Set<String> enabledTags;

    static {
        // The set is synchronized so concurrent contains and add calls don't corrupt it; only
        // NET_REQUEST starts enabled.
        Set<String> synchronizedSet = Collections.synchronizedSet(new HashSet());
        enabledTags = synchronizedSet;
        synchronizedSet.add("NET_REQUEST");
    }

    public static void logIfEnabled(String tag, String message) {
        if (enabledTags.contains(tag)) {
            Log.i(tag, message);
        }
    }
}
