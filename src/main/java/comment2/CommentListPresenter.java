package comment2;

import android.view.View;

import presenter.PresenterScope;

import app.ui.action.UiCallbackDispatcher;

public final class CommentListPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        CommentContext commentContext = (CommentContext) presenterScope;
        super.attach(view, commentContext);

        // Page changes on emojiState are forwarded through UiCallbackDispatcher type 1.
        commentContext.emojiState.pageLive.live.observe(
                new UiCallbackDispatcher(1, this));
        // The server's answers to sent comments, paired with the shown ones, go the same way.
        commentContext.emojiState.listLive.live.observe(new UiCallbackDispatcher(1, this));
    }
}
