/*
 * Attaches a ClickHandler with action 8 to its view on each bind, with this binder as target. The
 * last argument is false here, while the reply and avatar binders pass true.
 */
package app.feed;

import app.binder.ItemBinder;
import app.core.ViewUtils;
import app.model.dream.CommentItem;
import app.ui.action.ClickHandler;

public final class ToggleViewBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        android.view.View child = view;
        ViewUtils.setClick(child, new ClickHandler(8, this), false);
    }
}
