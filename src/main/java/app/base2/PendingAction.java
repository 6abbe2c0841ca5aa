/*
 * One listener type whose behaviour depends on kind. With 0 it reapplies settings to a
 * BaseActivity and recreates it. With 1 it clicks a CommentFragment's comment input if that view
 * exists. Any other value refreshes a FoldTextHolder's fold text. The target must have the type
 * its kind expects, or run throws ClassCastException.
 */
package app.base2;

import android.view.View;

import comment.CommentFragment;

import app.state.ContentState;

import app.feed2.FoldTextHolder;

import app.log.ActivityUtils;

public final class PendingAction implements ContentState.ActionListener {
    public final int kind;
    public final Object target;

    public PendingAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.target;
                ActivityUtils.applySettings(baseActivity);
                // recreate destroys and rebuilds the activity, and BaseActivity.onCreate then
                // applies the settings once more.
                baseActivity.recreate();
                return;
            case 1:
                View view = ((CommentFragment) this.target).commentInput;
                if (view != null) {
                    view.performClick();
                    return;
                }
                return;
            default:
                ((FoldTextHolder) this.target).updateFoldText();
                return;
        }
    }
}
