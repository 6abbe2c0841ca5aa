/*
 * Delete row that opens a confirmation dialog whose confirm action is a ListenerHandler bound to
 * the settings presenter.
 */
package settings;

import app.core.ResourceUtils;
import app.dialog.DialogUtils;
import app.base2.BaseActivity;
import app.handler.ListenerHandler;

import com.jalroto.jalroto.R;

public final class DeleteAccountItem extends ClickableItem {

    @Override
    public final void onClick() {
        SettingsPresenter presenter = (SettingsPresenter) this.context;
        // The confirm label goes with ListenerHandler and the cancel label gets a null listener,
        // so cancel has no action here.
        DialogUtils.showSimpleDialog(
                (BaseActivity) presenter.owner,
                ResourceUtils.getString(R.string.delete_account_alert),
                ResourceUtils.getString(R.string.delete_account_1),
                new ListenerHandler(12, presenter),
                ResourceUtils.getString(R.string.cancel_0),
                null
        );
    }
}
