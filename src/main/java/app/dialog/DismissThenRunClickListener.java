/*
 * On click, the dialog is dismissed first and the callback runs afterwards if it is non-null. An
 * exception from the callback therefore leaves the dialog already closed.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;


public final class DismissThenRunClickListener implements View.OnClickListener {
    public final Runnable callback;
    public final Dialog dialog;

    public DismissThenRunClickListener(Dialog dialog, Runnable confirmAction) {
        this.dialog = dialog;
        this.callback = confirmAction;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
