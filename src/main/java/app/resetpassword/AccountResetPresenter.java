/*
 * Binds the account input: after the base binding it sets a watcher that copies each text change
 * into the view model's phone value.
 */
package app.resetpassword;

import com.dream.widget.EditTextFrame;

public final class AccountResetPresenter extends ResetStepPresenter {

    public AccountResetPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        ((EditTextFrame) rootView).textWatcher = new PathTextWatcher(this);

    }
}
