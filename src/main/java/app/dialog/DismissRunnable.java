package app.dialog;

import app.core.LoadingUtil;

import io.reactivex.rxjava3.functions.Action;

public final class DismissRunnable implements Action {
    public final DialogObservableTransformer owner;

    public DismissRunnable(DialogObservableTransformer dialogObservableTransformer) {
        this.owner = dialogObservableTransformer;
    }

    @Override
    public final void run() {
        DialogObservableTransformer dialogObservableTransformer = this.owner;
        dialogObservableTransformer.getClass();
        // Checks the main thread and hides this transformer's dialog, through doFinally
        // at completion, error or dispose.
        LoadingUtil.hide();
        dialogObservableTransformer.dialog.dismiss();
    }
}
