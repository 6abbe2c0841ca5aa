package setting;

import app.base2.BaseActivity;

import android.content.Intent;

import com.dream.setting.activity.SettingFontActivity;

/**
 * A settings row whose action depends on mode. Mode 0, used by the back row, calls onBackPressed
 * on the owner. Any other mode opens SettingFontActivity.
 */
public final class SettingNavAction extends SettingItemBase {

    public final int mode;

    public SettingNavAction(int mode) {
        this.mode = mode;
    }

    @Override // setting.SettingItemBase
    public final void performAction() {
        SettingHolder settingHolder = (SettingHolder) this.context;
        int type = mode;
        if (type == 0) {
            ((BaseActivity) settingHolder.owner).onBackPressed();
            return;
        }
        BaseActivity baseActivity = (BaseActivity) settingHolder.owner;
        baseActivity.startActivity(new Intent(baseActivity, SettingFontActivity.class));
    }
}
