/*
 * On every change, this text watcher pushes the whole current text of the password field into
 * RegisterViewModel.passwordInput, reaching the view model through its binder's context.
 */
package app.register;

import textwatch.EmptyTextWatcher;

public final class PasswordTextWatcher extends EmptyTextWatcher {

    public final PasswordBinder binder;

    public PasswordTextWatcher(PasswordBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((RegisterViewModel) this.binder.context).passwordInput.setValue(s.toString());
    }
}
