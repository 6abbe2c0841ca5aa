/*
 * Click handler that runs the callback first, when it is non-null, and dismisses the dialog after.
 * The case 0 and default branches are identical, so mode does not alter behavior.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class RunAndDismissOnClickListener implements View.OnClickListener {
    public final Runnable callback;
    public final Dialog dialog;
    public final  int mode;

    public RunAndDismissOnClickListener(Runnable runnable, Dialog dialog, int mode) {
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
                // Because dismiss follows the callback, the callback still sees the dialog shown,
                // and an exception from it keeps the dialog open.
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
