package com.dream.photopick.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.model.LevelInfo;
import app.photo.PhotoPickFragment;
import app.util.CollectionUtils;

/**
 * Hosts PhotoPickFragment, handing it the LevelInfo (aspect ratio, how many to pick) it was
 * started with.
 */
public class PhotoPickActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment() {
        LevelInfo levelInfo = CollectionUtils.getArgs(this);
        PhotoPickFragment fragment = new PhotoPickFragment();
        CollectionUtils.putArgs(fragment, levelInfo);
        return fragment;
    }
}
