package comment2;

import back.ActionCallback;

public final class BackPressAction implements ActionCallback {
    public final CommentEditPresenter presenter;

    @Override
    public final boolean onBackPressed() {
        this.presenter.closeEditor();
        return true;
    }

    public BackPressAction(CommentEditPresenter commentEditPresenter) {
        this.presenter = commentEditPresenter;
    }
}
