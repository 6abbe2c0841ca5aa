/*
 * A single-fragment activity that shows FontSettingFragment, created anew each time the base class
 * asks.
 */
package com.dream.setting.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import passcode.FontSettingFragment;

public class SettingFontActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {

        return new FontSettingFragment();
    }
}
