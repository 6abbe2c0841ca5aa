/*
 * On every change, this text watcher pushes the whole current text of the verify code field into
 * RegisterViewModel.verifyCodeInput, reaching the view model through its binder's context.
 */
package app.register;

import textwatch.EmptyTextWatcher;

public final class VerifyCodeTextWatcher extends EmptyTextWatcher {

    public final VerifyCodeBinder binder;

    public VerifyCodeTextWatcher(VerifyCodeBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((RegisterViewModel) this.binder.context).verifyCodeInput.setValue(s.toString());
    }
}
