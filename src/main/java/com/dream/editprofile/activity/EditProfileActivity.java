/*
 * Hosts the profile editor by handing SingleFragmentActivity a new EditProfileFragment.
 */
package com.dream.editprofile.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.profile.EditProfileFragment;

public class EditProfileActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new EditProfileFragment();
    }
}
