/*
 * Shows a feed row's datetime, formatted by DateUtils.format on every bind so that a reused row
 * shows the current item's time.
 */
package app.feed;

import android.widget.TextView;

import app.binder.ItemBinder;
import app.core.DateUtils;
import app.model.dream.CommentItem;

public final class TimeBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        TextView timeView = (TextView) view;
        timeView.setText(DateUtils.format(data.datetime));
    }
}
