/*
 * Back-press handler that closes the comment editor through its presenter and returns true, so the
 * press counts as handled.
 */
package comment2;

import action.ActionCallback;

public final class BackPressAction implements ActionCallback {
    public final CommentEditPresenter presenter;

    @Override
    public final boolean handleBackPress() {
        this.presenter.closeEditor();
        return true;
    }

    public BackPressAction(CommentEditPresenter commentEditPresenter) {
        this.presenter = commentEditPresenter;
    }
}
