package form;

import android.text.TextUtils;

import app.core.ViewUtils;
import app.ui.action.OnClickDispatcher;

import comment2.CommentCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import presenter.PresenterGroup;

/** Saves the nickname; enabled while the field holds one. */
public final class ConfirmStep extends PresenterGroup<FormState, Void> {
    /** The nickname request in flight, cancelled by the next tap. */
    public Disposable observer;

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        ViewUtils.setClickListener(rootView, new OnClickDispatcher(10, this), true);
        context.input.observable.observe(new CommentCallback(5, this));
        ViewUtils.setEnabled(rootView, !TextUtils.isEmpty(context.input.value));
    }

    @Override
    public void detach() {
        super.detach();
        if (observer != null) {
            observer.dispose();
        }
    }
}
