/*
 * The root settings presenter; it maps each row id to its action object. The constructor argument
 * chooses the branch inside each action: feedback and support share SettingMenuAction with modes 1
 * and 2.
 */
package setting;

import com.jalroto.jalroto.R;

public final class SettingPage extends SettingItemBase {
    public SettingPage() {
        addChild(R.id.back, new SettingNavAction(0));
        addChild(R.id.security, new SettingAccountAction(0));
        addChild(R.id.black_list, new SettingDataAction(0));
        addChild(R.id.feedback, new SettingMenuAction(1));
        addChild(R.id.support, new SettingMenuAction(2));
        addChild(R.id.recommend, new SettingDataAction(1));
        addChild(R.id.about, new SettingMenuAction(0));
        addChild(R.id.exit, new SettingAccountAction(1));
        addChild(R.id.edit_font, new SettingNavAction(1));
        addChild(R.id.edit_lock_rl, new SettingLockAction());
    }
}
