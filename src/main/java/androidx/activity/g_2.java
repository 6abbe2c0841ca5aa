package androidx.activity;

import app.dialog.DialogObservableTransformer;

import io.reactivex.rxjava3.disposables.Disposable;

import refresh.RefreshPresenter;

/**
 * The app's own small actions, one per id (R8 merged these lambdas into one class under this
 * androidx name; it is no part of androidx.activity).
 */
public final class g_2 implements Runnable {
    public final int a;
    public final Object b;

    public g_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 6: {
                // The loading dialog was cancelled: the request it stands for is disposed.
                Object subscription = ((DialogObservableTransformer) b).holder.subscription;
                if (subscription != null) {
                    ((Disposable) subscription).dispose();
                }
                return;
            }
            case 7:
                // Retry on the error placeholder: loads the screen again.
                ((RefreshPresenter) b).onInitView();
                return;
            default:
                return;
        }
    }
}
