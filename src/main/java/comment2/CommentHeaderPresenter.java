package comment2;

import android.view.View;

import presenter.PresenterScope;

public final class CommentHeaderPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View contentView, PresenterScope scope) {
        // Only casts the scope. Any scope other than CommentContext throws ClassCastException.
        super.attach(contentView, (CommentContext) scope);
    }
}
