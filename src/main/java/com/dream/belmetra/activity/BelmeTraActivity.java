package com.dream.belmetra.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.belmetra.BelmeTraFragment;
import app.belmetra.params.BelmeTraArgs;
import app.belmetra.params.BelmeTraParams;
import app.util.CollectionUtils;

public class BelmeTraActivity extends SingleFragmentActivity {

    /**
     * 创建 BelmeTraFragment
     *
     */
    @Override
    public final Fragment createFragment() {
        BelmeTraFragment belmeTraFragment = new BelmeTraFragment();
        // Intent params must be a BelmeTraParams; another type throws ClassCastException here,
        // and null fails on the next line.
        BelmeTraParams params = (BelmeTraParams) CollectionUtils.getIntentParams(this);
        // Only first and second are carried into the fragment's arguments.
        BelmeTraArgs args = new BelmeTraArgs();
        args.first = params.first;
        args.second = params.second;
        CollectionUtils.setFragmentParams(belmeTraFragment, args);
        return belmeTraFragment;
    }
}
