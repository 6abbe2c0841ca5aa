/*
 * Copies the whole verification-code input into the view model's verifyCode value on every text
 * change; only onTextChanged is overridden.
 */
package app.resetpassword;

import textwatch.EmptyTextWatcher;

public final class VerifyCodeTextWatcher extends EmptyTextWatcher {

    public final VerifyCodePresenter presenter;

    public VerifyCodeTextWatcher(VerifyCodePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ResetPasswordViewModel) presenter.context).verifyCode.setValue(s.toString());
    }
}
