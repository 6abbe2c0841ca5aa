/*
 * Binds the verification-code input: after the base binding it sets a watcher that copies each
 * text change into verifyCode.
 */
package app.resetpassword;

import com.dream.widget.EditTextFrame;

public final class VerifyCodePresenter extends ResetStepPresenter {

    public VerifyCodePresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);
        ((EditTextFrame) rootView).textWatcher = new VerifyCodeTextWatcher(this);

    }
}
