/*
 * Copies the whole account input into the view model's phone value on every text change; only
 * onTextChanged is overridden.
 */
package app.resetpassword;

import textwatch.EmptyTextWatcher;

public final class PathTextWatcher extends EmptyTextWatcher {

    public final AccountResetPresenter presenter;

    public PathTextWatcher(AccountResetPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ResetPasswordViewModel) presenter.context).phone.setValue(s.toString());
    }
}
