/*
 * getKey returns the listener interface itself as its key, and onAction starts SettingActivity
 * with an explicit intent from the activity passed in.
 */
package setting;

import android.content.Intent;

import app.base2.BaseActivity;
import app.listener.ProfileActionListener;

import com.dream.setting.activity.SettingActivity;

/**
 * The profile's settings button (app.profile2.ButtonBinder) opens the settings screen.
 */
public final class SettingLauncher implements ProfileActionListener {
    @Override
    public Class getKey() {
        return ProfileActionListener.class;
    }

    @Override
    public void onAction(BaseActivity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
