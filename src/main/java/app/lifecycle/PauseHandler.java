package app.lifecycle;

import app.loading.PayLoadingDialog;

/**
 * Told when the VIP screen pauses, as it does when the payment app takes over: the order spinner
 * is closed then.
 */
public final class PauseHandler {

    public final void onPause() {
        PayLoadingDialog.SingletonHolder.INSTANCE.dismiss();
    }

    public static final class SingletonHolder {
        public static final PauseHandler INSTANCE = new PauseHandler();
    }
}
