/*
 * A single-fragment activity whose only content is a freshly created SettingFragment.
 */
package com.dream.setting.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.SettingFragment;

public class SettingActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new SettingFragment();
    }
}
