package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Context checks that work the same on every API level, handed on to androidx ContextCompat. */
public final class ContextHelper {
    private ContextHelper() {}

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
