package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.ToDreamsFragment;

/**
 * The page about the dreamer's VIP privileges. Hosts one ToDreamsFragment.
 */
public class ToDreamerActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new ToDreamsFragment();
    }
}
