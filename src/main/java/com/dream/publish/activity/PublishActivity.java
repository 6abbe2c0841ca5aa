package com.dream.publish.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import draft.PublishArgs;
import draft.PublishDraftWrapper;
import publish.PublishFragment;
import util.ArgsUtils;

public class PublishActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // The activity's args must be PublishArgs or the cast throws; the draft and source are
        // copied into a wrapper that becomes the fragment's arguments.
        PublishArgs args = (PublishArgs) ArgsUtils.getArgs(this);
        PublishDraftWrapper draftWrapper = new PublishDraftWrapper();
        draftWrapper.draft = args.draft;
        draftWrapper.source = args.source;
        PublishFragment fragment = new PublishFragment();
        ArgsUtils.attachArgs(fragment, draftWrapper);
        return fragment;

    }
}
