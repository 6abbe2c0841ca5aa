/*
 * Sets a notification's content through MaskText, using the adapter's owner as a BaseActivity and
 * the TextView's text size; the adapter must be a NotificationAdapter.
 */
package notification;

import android.widget.TextView;

import app.base2.BaseActivity;
import app.model.dream.MessageItem;
import app.mask.MaskText;

import binding.BaseBinder;

public final class ContentBinder extends BaseBinder {

    @Override
    public void bind(final Object o) {
        final MessageItem item = (MessageItem) o;
        super.bind(item);
        final TextView textView = (TextView) view;
        textView.setText(MaskText.buildMaskedText(item.content, (BaseActivity) ((NotificationAdapter) adapter).owner, textView.getTextSize()));
    }
}
