/*
 * On every change, this text watcher pushes the whole current text of the account field into
 * RegisterViewModel.accountInput, reaching the view model through its binder's context.
 */
package app.register;

import textwatch.EmptyTextWatcher;

public final class AccountTextWatcher extends EmptyTextWatcher {

    public final AccountBinder binder;

    public AccountTextWatcher(AccountBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((RegisterViewModel) this.binder.context).accountInput.setValue(s.toString());
    }
}
