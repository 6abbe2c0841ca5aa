/*
 * When a preview animation ends, this shows the source view again, takes the mirror view out of
 * its parent and clears the reference, so a later end callback does nothing.
 */
package com.dream.widget;

import anim.SimpleAnimatorListener;
import app.core.ViewUtils;

import android.animation.Animator;
import android.view.View;

public final class PreviewAnimatorListener extends SimpleAnimatorListener {
    public final PreviewLayout layout;

    public PreviewAnimatorListener(PreviewLayout l) {
        this.layout = l;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (layout.mirrorView != null) {
            layout.mirrorView.source.setVisibility(View.VISIBLE);
            ViewUtils.removeFromParent(layout.mirrorView);
            layout.mirrorView = null;
        }
    }
}
