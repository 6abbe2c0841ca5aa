/*
 * Activity built on SingleFragmentActivity whose createFragment override returns a fresh
 * CaptureFragment on every call.
 */
package com.dream.capture.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import capture.CaptureFragment;

public class CaptureActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new CaptureFragment();
    }
}
