package settings;

import app.base2.BaseActivity;

import android.content.Intent;

import com.dream.setting.security.activity.EditPasswordActivity;

/**
 * Opens EditPasswordActivity with a plain startActivity, without the result callback that
 * ActivityItem sets.
 */
public final class EditPasswordItem extends ClickableItem {

    @Override
    public final void onClick() {
        BaseActivity activity = (BaseActivity) ((SettingsPresenter) this.context).owner;
        activity.startActivity(new Intent(activity, EditPasswordActivity.class));
    }
}
