/*
 * Adapts a ContentState action callback to one of four kinds of target chosen by kind; the caller
 * must pass a target of the type that kind expects, or onAction throws ClassCastException.
 */
package comment;

import app.player.PlayerBinding;

import comment2.CommentPresenter;

import app.dalsania.list.RecyclerListFragment;

import commentloader.CommentTask;

import app.state.ContentState;

public final class DelegateRunnable implements ContentState.ActionListener {
    public final int kind;
    public final Object target;

    public DelegateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAction() {
        switch (this.kind) {
            case 0:
                // Kind 0 is CommentFragment.sheetListener: it releases the current loader's latch
                // and does nothing before createLoader has run.
                CommentFragment commentFragment = (CommentFragment) this.target;
                CommentTask commentTask = commentFragment.commentTask;
                if (commentTask != null) {
                    commentTask.latch.countDown();
                    return;
                }
                return;
            case 1:
                ((CommentPresenter) this.target).submitComment();
                return;
            case 2:
                ((RecyclerListFragment) this.target).reload();
                return;
            // Any kind other than 0, 1 or 2 treats the target as a PlayerBinding.
            default:
                ((PlayerBinding) this.target).hide();
                return;
        }
    }
}
