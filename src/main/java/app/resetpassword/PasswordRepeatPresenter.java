/*
 * Binds the repeated-password input: after the base binding it sets a watcher that copies each
 * text change into passwordRepeat.
 */
package app.resetpassword;

import com.dream.widget.EditTextFrame;

public final class PasswordRepeatPresenter extends ResetStepPresenter {

    public PasswordRepeatPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        ((EditTextFrame) rootView).textWatcher = new PasswordRepeatTextWatcher(this);

    }
}
