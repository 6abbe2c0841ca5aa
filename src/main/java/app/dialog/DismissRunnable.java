package app.dialog;

import app.core.LoadingUtil;

import actions.VoidAction;

public final class DismissRunnable implements VoidAction {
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
