package launcher;

import app.base2.BaseActivity;

import lf.ThrowingConsumer;

/**
 * Starts a screen from a page: hands the page's activity to the action that opens it.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(BaseActivity activity, ThrowingConsumer action) {
        try {
            action.accept(activity);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
