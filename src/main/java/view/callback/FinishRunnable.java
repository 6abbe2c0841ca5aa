/*
 * Runnable that closes the held activity by calling its finish method each time it runs.
 */
package view.callback;

import android.app.Activity;

public final class FinishRunnable implements Runnable {
    public final Activity activity;

    public FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
