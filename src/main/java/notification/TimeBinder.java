/*
 * Shows the item's datetime, formatted by DateUtils.formatDateTime, in a TextView; the object must
 * be a MessageItem.
 */
package notification;

import android.widget.TextView;

import app.core.DateUtils;
import app.model.dream.FeedItem;
import app.model.dream.MessageItem;

import binding.BaseBinder;

public final class TimeBinder extends BaseBinder {

    @Override
    public void bind(final Object o) {
        final FeedItem item = (MessageItem) o;
        super.bind(item);
        ((TextView) view).setText(DateUtils.formatDateTime(item.datetime));
    }
}
