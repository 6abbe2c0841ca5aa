/*
 * Builds the settings screen by binding one item to each view id. The rows share the presenter's
 * checkedState, which is why the back, cancel and confirm rows can switch the panels.
 */
package settings;

import com.jalroto.jalroto.R;

public final class SettingsRegistry extends SettingItemBase {

    public SettingsRegistry() {
        addChild(R.id.back, new BackItem());
        addChild(R.id.phone, new BindPhoneItem());
        addChild(R.id.email, new BindEmailItem());
        addChild(R.id.password, new EditPasswordItem());
        addChild(R.id.delete, new DeleteAccountItem());
        addChild(R.id.content_panel, new ContentPanelItem());
        addChild(R.id.delete_account_info, new DeleteInfoItem());
        addChild(R.id.alert_icon, new AlertIconItem());
        addChild(R.id.confirm, new ConfirmCountdownItem());
        addChild(R.id.cancel, new CancelItem());
    }
}
