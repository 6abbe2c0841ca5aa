package com.dream.user.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;

import share.ShareData;

/**
 * A user's profile page, for the uid in the intent.
 */
public class UserActivity extends SingleFragmentActivity {
    public static final String KEY_UID = "uid";

    @Override
    public final Fragment createFragment() {
        return ShareData.newInstance(getIntent().getIntExtra(KEY_UID, 0), null, null);
    }
}
