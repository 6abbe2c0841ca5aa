/*
 * Copies the whole repeated-password input into the view model's passwordRepeat value on every
 * text change; only onTextChanged is overridden.
 */
package app.resetpassword;

import textwatch.EmptyTextWatcher;

public final class PasswordRepeatTextWatcher extends EmptyTextWatcher {

    public final PasswordRepeatPresenter presenter;

    public PasswordRepeatTextWatcher(PasswordRepeatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ResetPasswordViewModel) presenter.context).passwordRepeat.setValue(s.toString());
    }
}
