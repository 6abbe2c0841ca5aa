/*
 * Supplies SingleFragmentActivity with its single fragment; createFragment builds a new
 * RecycleListFragment on every call and keeps no reference to it.
 */
package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.RecycleListFragment;

/**
 * The dream recycle bin. Hosts one RecycleListFragment.
 */
public class RecycleListActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new RecycleListFragment();
    }
}
