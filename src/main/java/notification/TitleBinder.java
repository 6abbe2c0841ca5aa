/*
 * Shows a notification title, hiding the TextView with GONE when the title is null or empty so it
 * takes no space.
 */
package notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.dream.MessageItem;

import binding.BaseBinder;

public final class TitleBinder extends BaseBinder {

    @Override
    public void bind(final Object o) {
        final MessageItem item = (MessageItem) o;
        super.bind(item);
        final TextView textView = (TextView) view;
        if (TextUtils.isEmpty(item.title)) {
            textView.setVisibility(View.GONE);
        } else {
            // Needed because a reused view may still be hidden from an earlier item.
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.title);
        }
    }
}
