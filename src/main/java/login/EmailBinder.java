/*
 * Connects the email input frame to the login model by installing a watcher that copies every edit
 * into the email field.
 */
package login;

import app.ui.action.ActionBaseHolder;

import com.dream.widget.EditTextFrame;

public final class EmailBinder extends ActionBaseHolder {
    @Override
    public final void bindModel(Object rawModel) {
        super.bindModel((Void) rawModel);
        EditTextFrame frame = (EditTextFrame) this.rootView;
        EmailTextWatcher watcher = new EmailTextWatcher(this);
        frame.textWatcher = watcher;
    }
}
