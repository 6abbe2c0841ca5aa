/*
 * Hosts NationSelectFragment as its single fragment; onCreate only defers to the superclass.
 */
package com.dream.login.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.ui.NationSelectFragment;
import app.base2.SingleFragmentActivity;

public class NationSelectActivity extends SingleFragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Fragment createFragment() {
        return new NationSelectFragment();
    }
}
