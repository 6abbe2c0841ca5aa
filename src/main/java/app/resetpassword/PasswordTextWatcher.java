/*
 * Copies the whole password input into the view model's password value on every text change; only
 * onTextChanged is overridden.
 */
package app.resetpassword;

import textwatch.EmptyTextWatcher;

public final class PasswordTextWatcher extends EmptyTextWatcher {

    public final PasswordResetPresenter presenter;

    public PasswordTextWatcher(PasswordResetPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ResetPasswordViewModel) presenter.context).password.setValue(s.toString());
    }
}
