/*
 * Activity built on SingleFragmentActivity whose createFragment override returns a fresh
 * BlacklistFragment on every call.
 */
package com.dream.blacklist.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import blacklist.BlacklistFragment;

public class BlacklistActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new BlacklistFragment();
    }
}
