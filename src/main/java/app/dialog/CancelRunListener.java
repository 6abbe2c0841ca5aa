/*
 * Runs the stored callback when the dialog is canceled. The callback is called without a null
 * check, so it must be non-null.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelRunListener implements DialogInterface.OnCancelListener {
    public final Runnable callback;

    public CancelRunListener(androidx.activity.g_2 task) {
        this.callback = task;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.run();
    }
}
