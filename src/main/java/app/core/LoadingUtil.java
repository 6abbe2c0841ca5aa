package app.core;

/** Checks of the thread the caller runs on, and running work on the main thread. */
public final class LoadingUtil {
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

    // The callers of these run on the main thread, each right before it reads or sets a live
    // value, the same place where others call checkMainThread.

    public static void show() {
        MainThread.check();
    }

    public static void showLoading() {
        MainThread.check();
    }

    public static void dismiss() {
        MainThread.check();
    }

    public static void hide() {
        MainThread.check();
    }

    public static void stopLoading() {
        MainThread.check();
    }
}
