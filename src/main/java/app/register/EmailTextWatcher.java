/*
 * On every change, this text watcher pushes the whole current text of the email field into
 * RegisterViewModel.emailInput, reaching the view model through its binder's context.
 */
package app.register;

import textwatch.EmptyTextWatcher;

public final class EmailTextWatcher extends EmptyTextWatcher {

    public final EmailBinder binder;

    public EmailTextWatcher(EmailBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((RegisterViewModel) this.binder.context).emailInput.setValue(s.toString());
    }
}
