/*
 * Each call looks up the named private preferences file from the application context. Saves go
 * through apply, which updates memory at once and writes to disk in the background.
 */
package com.jalroto.jalroto.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalroto.jalroto.app.BaseApplication;

/**
 * Values in a named SharedPreferences file (the older code uses "eightfantry").
 */
public class SharedPreferenceUtil {

    private static SharedPreferences prefs(String name) {
        return BaseApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(String name, String key, boolean value) {
        // A key saved as a boolean must be read with getBoolean; reading it with getInteger throws
        // ClassCastException.
        prefs(name).edit().putBoolean(key, value).apply();
    }

    public static void save(String name, String key, int value) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    /**
     * Returns defValue only when the key is absent from that file.
     */
    public static int getInteger(String name, String key, int defValue) {
        return prefs(name).getInt(key, defValue);
    }
}
