/*
 * Hosts a single SearchFragment; its onCreate adds nothing beyond the superclass.
 */
package com.dream.search.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import search.SearchFragment;

public class SearchActivity extends SingleFragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Fragment createFragment() {
        return new SearchFragment();
    }
}
