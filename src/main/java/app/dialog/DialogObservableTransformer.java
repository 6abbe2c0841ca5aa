/*
 * Wraps an RxJava Observable so that a side action runs on subscribe and DismissRunnable runs once
 * through doFinally. That happens on completion, error or dispose, and it hides LoadingUtil's
 * loader and dismisses the dialog field.
 */
package app.dialog;

import com.dream.architecture.rxjava.SubscriptionHolder;
import android.app.Dialog;
import android.content.Context;


import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import view.callback.MultiCallback;

public final class DialogObservableTransformer<T> implements ObservableTransformer<T, T> {
    /**
     * This field is neither final nor set by the constructor. DismissRunnable calls dismiss on it,
     * so it must be assigned before the stream ends.
     */
    public Dialog dialog;
    public final Context context;
    public final SubscriptionHolder holder;

    public DialogObservableTransformer(Context context, SubscriptionHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> preload = upstream.doOnSubscribe(new MultiCallback(3, this));
        DismissRunnable onFinally = new DismissRunnable(this);
        return preload.doFinally(onFinally);
    }
}
