/*
 * Binds the password input: after the base binding it sets a watcher that copies each text change
 * into the view model's password value.
 */
package app.resetpassword;

import com.dream.widget.EditTextFrame;

public final class PasswordResetPresenter extends ResetStepPresenter {

    public PasswordResetPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        ((EditTextFrame) rootView).textWatcher = new PasswordTextWatcher(this);

    }
}
