/*
 * Click handler that closes the dialog before the optional callback runs. The callback therefore
 * sees a dismissed dialog, and a null callback just closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;


public final class DismissThenRunListener implements View.OnClickListener {
    public final Runnable callback;
    public final Dialog dialog;

    public DismissThenRunListener(Dialog dialog, Runnable confirmTask) {
        this.dialog = dialog;
        this.callback = confirmTask;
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
