/*
 * A single-fragment activity hosting LockSettingFragment, with no behaviour beyond creating it.
 */
package com.dream.setting.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.LockSettingFragment;

public class SettingLockActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new LockSettingFragment();
    }
}
