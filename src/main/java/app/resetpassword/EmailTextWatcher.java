/*
 * Copies the whole email input into the view model's email value on every text change; only
 * onTextChanged is overridden.
 */
package app.resetpassword;

import textwatch.EmptyTextWatcher;

public final class EmailTextWatcher extends EmptyTextWatcher {

    public final EmailResetPresenter presenter;

    public EmailTextWatcher(EmailResetPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ResetPasswordViewModel) presenter.context).email.setValue(s.toString());
    }
}
