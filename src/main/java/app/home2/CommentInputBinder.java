/*
 * Binds the comment input bar, keeping its container and text view, sending clicks on the bar
 * through a ClickDispatcher of kind 3, and observing the global comment-draft event through a
 * TabHandler of kind 0 while attached. The handler copies each draft into this view. The same
 * handler instance is added in attach and removed in detach, so the two calls must come in that
 * order.
 */
package app.home2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import app.context.AppContext;
import app.core.ViewUtils;
import presenter.PresenterScope;
import app.ui.action.ClickDispatcher;
import comment2.CommentBasePresenter;

public final class CommentInputBinder extends CommentBasePresenter {
    public final TabHandler handler = new TabHandler(0, this);
    public TextView commentText;
    public FrameLayout commentContainer;

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        super.attach(view, (HomeContext) presenterScope);
        // Both view fields stay null until attach runs, and TabHandler checks them for null before
        // it touches them.
        this.commentContainer = (FrameLayout) view;
        this.commentText = (TextView) view.findViewById(R.id.comment_input);
        ViewUtils.setOnClick(view, new ClickDispatcher(3, this), true);
        AppContext.events.commentDraft.event.addObserver(this.handler);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        AppContext.events.commentDraft.event.removeObserver(this.handler);
    }
}
