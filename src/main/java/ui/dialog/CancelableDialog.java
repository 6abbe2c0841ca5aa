package ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that remembers whether it may be cancelled and whether a touch outside cancels it, for
 * the click on its outside area (ClickDispatcher's default kind).
 */
public class CancelableDialog extends Dialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    /** true once cancelOnTouchOutside is known, set here or read from the theme. */
    public boolean touchOutsideResolved;

    public CancelableDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Dialog makes itself cancelable when asked to cancel on outside touches.
        if (cancel) {
            cancelable = true;
        }
        cancelOnTouchOutside = cancel;
        touchOutsideResolved = true;
    }
}
