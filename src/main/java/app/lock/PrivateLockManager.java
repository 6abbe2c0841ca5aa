/*
 * Stores the privacy lock for the signed-in user as a JSON LockModel in default MMKV, under
 * "KEY_PRIVATE_LOCK" followed by the user id, so each user has a separate record. Every read and
 * write goes through the shared Gson in JsonAdapters. lockIfNeeded shows the lock through the
 * ActivityCallback found in ComponentRegistry, unless the top activity is already named
 * LockActivity. Every key is built from getUserId, so a user must be signed in.
 */
package app.lock;

import android.app.Activity;
import android.text.TextUtils;

import com.dream.setting.lock.LockModel;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.core.AppState;
import app.json.JsonAdapters;
import app.listener.ActivityCallback;
import app.listener.ComponentRegistry;
import app.user.UserSessionManager;

public final class PrivateLockManager {

    /**
     * This instance carries no members. Its only role is to be something that can be stored in
     * AppState.lockCallback, whose non-null value enables the lifecycle lock checks.
     */
    public LockCallbackImpl callbacks = new LockCallbackImpl();

    public static final class Holder {;
        public final static PrivateLockManager instance = new PrivateLockManager();
    }

    public static void clearLockPassword() {
        // Writing an empty string acts as "no record": getLockPassword returns "", getLockModel
        // returns null, and saveLockPassword starts a fresh record.
        MMKV.defaultMMKV().encode(new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString(), "");
    }

    public static String getLockPassword() {
        String json = MMKV.defaultMMKV().decodeString(new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString(), null);
        // There are three distinct results: "" when nothing is stored, "false" when the JSON fails
        // to parse, and otherwise lockPW, which may be null.
        if (TextUtils.isEmpty(json)) return "";
        try {
            HashMap cache = JsonAdapters.typeAdapters;
            return JsonAdapters.GsonHolder.gson.fromJson(json, LockModel.class).lockPW;
        } catch (Exception e) {
            return "false";
        }
    }


    public static LockModel getLockModel() {
        String json = MMKV.defaultMMKV().decodeString(new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString(), null);
        // A missing record and an unparseable record both come back as null, so callers cannot
        // tell them apart.
        if (TextUtils.isEmpty(json)) return null;
        try {
            HashMap cache = JsonAdapters.typeAdapters;
            return JsonAdapters.GsonHolder.gson.fromJson(json, LockModel.class);
        } catch (Exception e) {
            return null;
        }
    }


    public static void lockIfNeeded() {
        Activity activity = AppState.getTopActivity();
        // The check compares only the simple class name. A null top activity is still passed on to
        // onActivityAttach.
        if (activity != null && TextUtils.equals(activity.getClass().getSimpleName(), "LockActivity")) {
            return;
        }
        ComponentRegistry.get(ActivityCallback.class).onActivityAttach(activity);
    }

    public static void saveLockPassword(String lockPW) {
        String json = MMKV.defaultMMKV().decodeString(new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString(), null);
        if (TextUtils.isEmpty(json)) {
            // A first-time record is enabled, uses time 0 (lock on every return) and starts
            // lastTime now.
            LockModel lockModel = new LockModel();
            lockModel.lockPW = lockPW;
            lockModel.time = 0;
            lockModel.enable = true;
            lockModel.lastTime = System.currentTimeMillis();
            MMKV mmkv = MMKV.defaultMMKV();
            String key = new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString();
            HashMap cache = JsonAdapters.typeAdapters;
            mmkv.encode(key, JsonAdapters.GsonHolder.gson.toJson(lockModel));
        } else {
            HashMap cache = JsonAdapters.typeAdapters;
            Gson gson = JsonAdapters.GsonHolder.gson;
            // An existing record keeps its enable, time and lastTime values, and only the password
            // is replaced.
            LockModel lockModel = gson.fromJson(json, LockModel.class);
            lockModel.lockPW = lockPW;
            MMKV.defaultMMKV().encode(new StringBuilder("KEY_PRIVATE_LOCK").append(getUserId()).toString(), gson.toJson(lockModel));
        }
    }


    public final class LockCallbackImpl implements AppState.LockCallback {

        LockCallbackImpl() {
        }
    }

    public static int getUserId() {
        // This throws NullPointerException when getUser returns null.
        return UserSessionManager.SingletonHolder.INSTANCE.getUser().userId;
    }
}
