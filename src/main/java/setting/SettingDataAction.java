package setting;

import app.base2.BaseActivity;

import app.bottomsheet.ContentBottomSheetFragment;

import app.listener.ComponentRegistry;
import app.listener.OnDetachListener;

import passcode.RecommendFragment;

/**
 * A settings row whose action depends on mode. Mode 0, used by the black-list row, calls the
 * registered OnDetachListener with the owner activity.
 */
public final class SettingDataAction extends SettingItemBase {

    public final int mode;

    public SettingDataAction(int mode) {
        this.mode = mode;
    }

    @Override // setting.SettingItemBase
    public final void performAction() {
        SettingHolder settingHolder = (SettingHolder) this.context;
        int type = mode;
        // Any mode other than 0, used by the recommend row, shows a bottom sheet that holds a new
        // RecommendFragment.
        if (type != 0) {
            ContentBottomSheetFragment contentBottomSheetFragment = new ContentBottomSheetFragment();
            contentBottomSheetFragment.content = new RecommendFragment();
            contentBottomSheetFragment.show((BaseActivity) settingHolder.owner);
            return;
        }
        ComponentRegistry.get(OnDetachListener.class).onDetach((BaseActivity) settingHolder.owner);
    }
}
