package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.AvatarFrameEditFragment;

/**
 * The avatar frames, a VIP function: choose, wear or take off a frame. Hosts one
 * AvatarFrameEditFragment.
 */
public class AvatarFrameActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new AvatarFrameEditFragment();
    }
}
