package app.core;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Main-thread checks, running work on the main thread, and the one loading dialog of the app,
 * shown over the topmost live activity.
 */
public final class LoadingUtil {
    private static ProgressDialog dialog;

    private LoadingUtil() {}

    public static void check() {
        MainThread.check();
    }

    public static void checkThread() {
        MainThread.check();
    }

    public static void checkMainThread() {
        MainThread.check();
    }

    public static void assertMainThread() {
        MainThread.check();
    }

    public static void ensureReady() {
        MainThread.check();
    }

    /** Throws when called on the main thread (blocking work). */
    public static void checkBackgroundThread() {
        if (MainThread.isMainThread()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (MainThread.isMainThread()) {
            task.run();
        } else {
            MainThread.handler.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void post(Runnable task) {
        MainThread.handler.post(task);
    }

    public static void show() {
        runOnMainThread(LoadingUtil::showNow);
    }

    public static void showLoading() {
        show();
    }

    public static void dismiss() {
        runOnMainThread(LoadingUtil::dismissNow);
    }

    public static void hide() {
        dismiss();
    }

    public static void stopLoading() {
        dismiss();
    }

    private static void showNow() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Activity activity = AppState.getTopActivity();
        if (activity == null) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void dismissNow() {
        if (dialog != null) {
            if (dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
