/*
 * Opens SettingLockPasswordActivity with KEY_BUNDLE_SET_PW set to 1 when the modify row is tapped.
 * SetPasswordClickListener sends 0 or 2 to the same activity, so this extra is what tells the
 * activity which flow to run.
 */
package passcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dream.setting.activity.SettingLockPasswordActivity;

public final class ModifyPasswordClickListener implements View.OnClickListener {

    public final LockSettingFragment fragment;

    public ModifyPasswordClickListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.fragment.getActivity();
        Intent intent = new Intent(activity, SettingLockPasswordActivity.class);
        intent.putExtra("KEY_BUNDLE_SET_PW", 1);
        activity.startActivity(intent);
    }

}
