/*
 * Click handler, used for the confirm button of DialogUtils.showSimpleDialog, that runs the
 * optional callback and then dismisses the dialog. The switch has branches for 0, 1 and default,
 * and all three run the same steps, so the mode value does not change the outcome.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class RunAndDismissListener implements View.OnClickListener {
    public final Runnable callback;
    public final Dialog dialog;
    public final  int mode;

    public RunAndDismissListener(Runnable runnable, Dialog dialog, int mode) {
        this.mode = mode;
        this.callback = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Runnable runnable = this.callback;
                Dialog dialog = this.dialog;
                // A null callback is skipped and the dialog still closes. A callback that throws
                // leaves the dialog open, because dismiss comes after it.
                if (runnable != null) {
                    runnable.run();
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                Runnable runnable = this.callback;
                Dialog dialog = this.dialog;
                if (runnable != null) {
                    runnable.run();
                }
                dialog.dismiss();
                return;
            }
            default: {
                Runnable runnable = this.callback;
                Dialog dialog = this.dialog;
                if (runnable != null) {
                    runnable.run();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
