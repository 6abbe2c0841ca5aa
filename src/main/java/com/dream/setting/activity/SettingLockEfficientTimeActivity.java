/*
 * A single-fragment activity that hosts LockTimeFragment and adds nothing else.
 */
package com.dream.setting.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.LockTimeFragment;

public class SettingLockEfficientTimeActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new LockTimeFragment();
    }
}
