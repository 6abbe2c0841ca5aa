/*
 * Supplies a new SecurityFragment as the content of this SingleFragmentActivity through
 * createFragment.
 */
package com.dream.setting.security.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.security.SecurityFragment;

public class SecurityActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new SecurityFragment();
    }
}
