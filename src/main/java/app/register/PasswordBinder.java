/*
 * Binds the password field of the register form by giving its EditTextFrame a watcher that copies
 * each edit into the view model's passwordInput.
 */
package app.register;

import com.dream.widget.EditTextFrame;

import app.list2.BaseItemBinder;

public final class PasswordBinder extends BaseItemBinder {
    public PasswordBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        ((EditTextFrame) this.rootView).textWatcher = new PasswordTextWatcher(this);
    }
}
