/*
 * Supplies SingleFragmentActivity with its single fragment; createFragment builds a new
 * VipHostFragment on every call and keeps no reference.
 */
package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.VipHostFragment;

/**
 * The VIP center. Hosts one VipHostFragment.
 */
public class VipCenterActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new VipHostFragment();
    }
}
