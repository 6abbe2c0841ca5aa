package com.quadaren.jalroto.utils;

import android.widget.Toast;

import com.quadaren.jalroto.OverAllsituationConstants;

/**
 * One toast at a time: a new text replaces the one on screen.
 */
public class SingletonToastUtil {

    private static Toast toast;

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(OverAllsituationConstants.sAppContext, text, duration);
        toast.show();
    }
}
