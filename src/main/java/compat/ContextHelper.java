package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Context checks that work the same on every API level, handed on to androidx ContextCompat. */
public final class ContextHelper {
    /** The lock of these helpers; they hold no shared state that needs it. */
    public static final Object lock = new Object();
    public static final Services services = new Services();

    private ContextHelper() {}

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Typed system-service lookup. */
    public static final class Services {
        private Services() {}

        public <T> T getSystemService(Context context, Class<T> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }
}
