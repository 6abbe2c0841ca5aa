/*
 * Wraps one SharedPreferences file, fetched from the application context on every call. String and
 * boolean puts collect in one shared editor until commit writes them synchronously and drops it.
 * Object values are serialized with Java serialization, Base64-encoded and committed at once
 * through their own editor, so they never wait for commit.
 */
package com.jalroto.jalroto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalroto.jalroto.app.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The older code's key-value store (SharedPreferences "preference"). put() writes into a pending
 * edit that commit() saves; setObjectValue() stores a Serializable object as Base64 at once.
 */
public class PreferenceWrapper {

    private static final String NAME = "preference";
    /**
     * The pending edit shared by every put; it is null until the first put after a commit.
     */
    private static SharedPreferences.Editor editor;

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Created lazily, so a put after commit starts a fresh edit rather than reusing the one
     * already written.
     */
    private static SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        edit().putString(key, value);
    }

    public static void put(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public static void commit() {
        edit().commit();
        // Dropping the editor means the next put starts a new edit.
        editor = null;
    }

    /** A null object removes the key. */
    public static void setObjectValue(String key, Object object) {
        if (object == null) {
            // The removal is committed at once and does not flush pending puts.
            prefs().edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Base64.DEFAULT inserts line breaks; getObjectValue decodes with the same flag, so
            // the round trip matches.
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            // An object that cannot be serialized is only logged, and the key keeps its old value.
            e.printStackTrace();
        }
    }

    /** The stored object, or null when none is stored or it can't be read. */
    public static Object getObjectValue(String key) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // The stored class must still be loadable and compatible; otherwise the catch returns
            // null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
