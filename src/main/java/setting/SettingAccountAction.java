/*
 * A settings row whose action depends on mode. Mode 0, used by the security row, calls the
 * OnTouchListener. Any other mode, used by the exit row, asks the BindPhoneListener to prepare.
 */
package setting;

import app.base2.BaseActivity;

import app.listener.BindPhoneListener;
import app.listener.ComponentRegistry;
import app.listener.OnTouchListener;

public final class SettingAccountAction extends SettingItemBase {

    public final int mode;

    public SettingAccountAction(int mode) {
        this.mode = mode;
    }

    @Override // setting.SettingItemBase
    public final void performAction() {
        SettingHolder settingHolder = (SettingHolder) this.context;
        int type = mode;
        if (type != 0) {
            ComponentRegistry.get(BindPhoneListener.class).onPrepareBindPhone((BaseActivity) settingHolder.owner);
            return;
        }
        ComponentRegistry.get(OnTouchListener.class).onTouch((BaseActivity) settingHolder.owner);
    }
}
