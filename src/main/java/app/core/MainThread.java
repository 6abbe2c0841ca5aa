package app.core;

import android.os.Handler;
import android.os.Looper;

/** The main thread: its Handler, and the check that the caller runs on it. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {}

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws unless called on the main thread. */
    public static void check() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread, not on " + Thread.currentThread().getName());
        }
    }
}
