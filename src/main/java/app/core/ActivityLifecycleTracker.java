/*
 * Tracks which activities exist and how many are started, keeps a display context that matches the
 * current UI mode, and applies the per-user privacy lock when the app comes back to the
 * foreground. When the started count drops to zero, the stored lock record gets a fresh lastTime.
 * On the next move from zero to one, that time is compared with the record's minute setting to
 * decide whether to call lockIfNeeded. The rebuilding flag carries the configuration-change state
 * from a stop to the following start. All shared counters and lists live in AppState, and both
 * lock steps run only while AppState.lockCallback is non-null.
 */
package app.core;

import app.json.JsonAdapters;
import app.lock.PrivateLockManager;
import app.user.UserSessionManager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dream.setting.lock.LockModel;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import textwatch.BaseLifecycleCallbacks;

public final class ActivityLifecycleTracker extends BaseLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks {
    /** Set when a screen stops to be rebuilt (a configuration change, a new font size): its start is no return. */
    private boolean rebuilding;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities are appended in creation order, which is what lets getTopActivity find the
        // newest live one by scanning backward.
        AppState.activities.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AppState.activities.remove(activity);
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        // The display context is rebuilt only when an activity arrives with a uiMode different
        // from the cached one, such as after a night-mode switch. It starts from the application's
        // configuration and overrides only uiMode.
        int uiMode = activity.getResources().getConfiguration().uiMode;
        if (AppState.uiMode != uiMode) {
            Configuration configuration = new Configuration(AppState.application.getResources().getConfiguration());
            configuration.uiMode = uiMode;
            AppState.displayContext = AppState.application.createConfigurationContext(configuration);
            AppState.uiMode = uiMode;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppState.startedCount++;
        // A configuration-change restart is skipped only once, because the flag is cleared at the
        // start it suppresses.
        boolean returning = !rebuilding;
        rebuilding = false;
        // Only the move from zero to one started activities counts as coming back to the
        // foreground, so switching between screens inside the app never locks.
        if (AppState.startedCount == 1 && returning) {
            AppState.LockCallback callback = AppState.lockCallback;
            if (callback != null) {
                // Lock is skipped when there is no user or when the user id is 0.
                if (UserSessionManager.SingletonHolder.INSTANCE.getUser() != null) {
                    if (UserSessionManager.SingletonHolder.INSTANCE.getUser().userId != 0) {
                        LockModel lockModel = PrivateLockManager.getLockModel();
                        if (lockModel != null && lockModel.enable) {
                            // A time of 0 means the app locks on every return.
                            if (lockModel.time == 0) {
                                PrivateLockManager.lockIfNeeded();
                            } else {
                                long timeMillis = System.currentTimeMillis() - lockModel.lastTime;
                                // The time is in minutes. For example, time 5 needs 300000 ms
                                // since lastTime, so a return after 4 minutes does not lock.
                                if (timeMillis >= lockModel.time * 60 * 1000) {
                                    PrivateLockManager.lockIfNeeded();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AppState.startedCount--;
        // This records whether the stop is part of a configuration change, so that the matching
        // start is not treated as a return.
        rebuilding = activity.isChangingConfigurations();
        if (AppState.startedCount == 0) {
            AppState.LockCallback callback = AppState.lockCallback;
            if (callback != null) {
                // This reads the same per-user key that PrivateLockManager writes. A missing or
                // empty record leaves nothing to update.
                String json = MMKV.defaultMMKV().decodeString(new StringBuilder("KEY_PRIVATE_LOCK")
                        .append(PrivateLockManager.getUserId()).toString(), null);
                if (!TextUtils.isEmpty(json)) {
                    HashMap cache = JsonAdapters.typeAdapters;
                    Gson gson = JsonAdapters.GsonHolder.gson;
                    LockModel lockModel = gson.fromJson(json, LockModel.class);
                    // The stamp marks when the app went to the background, and the elapsed-time
                    // check on return measures from it.
                    lockModel.lastTime = System.currentTimeMillis();
                    MMKV.defaultMMKV().encode(new StringBuilder("KEY_PRIVATE_LOCK")
                            .append(PrivateLockManager.getUserId()).toString(), gson.toJson(lockModel));
                }
            }
        }
    }
}
