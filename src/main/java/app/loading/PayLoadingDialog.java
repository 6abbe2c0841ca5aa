package app.loading;

import android.app.Dialog;
import android.view.View;

/**
 * The one spinner shown while a payment order is fetched. AlipayHelper builds its dialog for the
 * paying activity; dismiss closes it, if any.
 */
public final class PayLoadingDialog {
    public Dialog dialog;
    public View loadingView;

    public final void dismiss() {
        if (dialog != null) {
            if (loadingView != null) {
                loadingView.clearAnimation();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            loadingView = null;
        }
    }

    public static final class SingletonHolder {
        public static final PayLoadingDialog INSTANCE = new PayLoadingDialog();
    }
}
