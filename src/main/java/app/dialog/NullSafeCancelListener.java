/*
 * Cancel listener that runs the FinishOrRetryRunnable given to its constructor when the dialog is
 * canceled. The call is skipped when that runnable is null.
 */
package app.dialog;

import android.content.DialogInterface;

import com.dream.home.presenter.FinishOrRetryRunnable;

public final class NullSafeCancelListener implements DialogInterface.OnCancelListener {
    public final Runnable callback;

    public NullSafeCancelListener(FinishOrRetryRunnable finishOrRetryRunnable) {
        this.callback = finishOrRetryRunnable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Runnable runnable = this.callback;
        if (runnable != null)
        {
             runnable.run();
        }
    }
}
