package app.bottomsheet;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button (kind 1: "open VIP" of app.dialog.DialogUtils.showVipDialog): closes the dialog,
 * then runs its action; a null action is skipped.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Runnable action;
    public final Dialog dialog;

    public DialogActionListener(int kind, Runnable action, Dialog dialog) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
