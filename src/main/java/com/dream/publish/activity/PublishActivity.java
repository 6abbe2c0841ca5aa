/*
 * Hosts a single PublishFragment. It copies the cached record and post from the activity's
 * PublishArgument into a new PublishDraftWrapper, which becomes the fragment's arguments.
 */
package com.dream.publish.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import publish.PublishArgument;
import publish.PublishDraftWrapper;
import publish.PublishFragment;
import app.util.CollectionUtils;

public class PublishActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // Only the record and post fields of these arguments are carried over to the fragment.
        PublishArgument args = CollectionUtils.getArgs(this);
        PublishDraftWrapper draftWrapper = new PublishDraftWrapper();
        draftWrapper.cacheRecord = args.record;
        draftWrapper.dreamPost = args.post;
        PublishFragment fragment = new PublishFragment();
        CollectionUtils.putArgs(fragment, draftWrapper);
        return fragment;

    }
}
