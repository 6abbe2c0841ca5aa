/*
 * Makes a row's reply view clickable on each bind. Clicks go through an OnClickDispatcher with
 * action 12, and this binder is the target.
 */
package app.feed;

import app.binder.ItemBinder;
import app.core.ViewUtils;
import app.model.dream.CommentItem;
import app.ui.action.OnClickDispatcher;

public final class ReplyActionBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        android.view.View child = view;
        ViewUtils.setClick(child, new OnClickDispatcher(12, this), true);
    }
}
