/*
 * Opens SettingLockEfficientTimeActivity from the lock settings fragment's host activity when the
 * lock-time row is tapped. The fragment must be attached, since its activity is used directly.
 */
package passcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dream.setting.activity.SettingLockEfficientTimeActivity;

public final class LockTimeClickListener implements View.OnClickListener {

    public final LockSettingFragment fragment;

    public LockTimeClickListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.fragment.getActivity();
        activity.startActivity(new Intent(activity, SettingLockEfficientTimeActivity.class));
    }

}
