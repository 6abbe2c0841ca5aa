/*
 * Hosts SetPasswordFragment and forwards the integer KEY_BUNDLE_SET_PW extra from the launching
 * intent to the fragment under the same key.
 */
package com.dream.setting.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.SetPasswordFragment;

public class SettingLockPasswordActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // Stays 0 when there is no intent or the extra is missing, and 0 is then passed on.
        int type = 0;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("KEY_BUNDLE_SET_PW", 0);
        }
        int blah = SetPasswordFragment.MODE_NEW;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_BUNDLE_SET_PW", type);
        Fragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
