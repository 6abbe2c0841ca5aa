/*
 * Supplies SingleFragmentActivity with its single fragment; createFragment builds a new
 * VipRecordFragment on every call and keeps no reference to it.
 */
package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.VipRecordFragment;

/**
 * The VIP purchase records. Hosts one VipRecordFragment.
 */
public class OpenRecordActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new VipRecordFragment();
    }
}
