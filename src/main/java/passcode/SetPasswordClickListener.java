/*
 * Opens SettingLockPasswordActivity from the lock toggle icon, choosing the KEY_BUNDLE_SET_PW mode
 * from the fragment's cached lockModel.
 */
package passcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dream.setting.activity.SettingLockPasswordActivity;
import com.dream.setting.lock.LockModel;

public final class SetPasswordClickListener implements View.OnClickListener {

    public final LockSettingFragment fragment;

    public SetPasswordClickListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.fragment.getActivity();
        Intent intent = new Intent(activity, SettingLockPasswordActivity.class);
        LockModel model = this.fragment.lockModel;
        // An enabled lock sends 2. A disabled lock, or a null model (no onResume yet, or nothing
        // stored), sends 0. The model is the one read at the last onResume, not a fresh read.
        if (null != model && model.enable) {
            intent.putExtra("KEY_BUNDLE_SET_PW", 2);
        } else {
            intent.putExtra("KEY_BUNDLE_SET_PW", 0);
        }
        activity.startActivity(intent);
    }

}
