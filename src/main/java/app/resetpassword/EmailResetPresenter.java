/*
 * Binds the email input: after the base binding it sets a watcher that copies each text change
 * into the view model's email value.
 */
package app.resetpassword;

import com.dream.widget.EditTextFrame;

public final class EmailResetPresenter extends ResetStepPresenter {

    public EmailResetPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        ((EditTextFrame) rootView).textWatcher = new EmailTextWatcher(this);

    }
}
