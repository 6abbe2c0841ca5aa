/*
 * Fills one of two notification fields chosen by kind: kind 0 loads a fixed logo drawable into an
 * ImageView with Glide and no animation, and any other kind writes the item's msgFrom into a
 * TextView. NotificationBinders creates it with 0 for the avatar and 1 for the sender.
 */
package notification;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.dream.MessageItem;

import com.bumptech.glide.RequestManager;
import com.jalroto.jalroto.R;

import binding.BaseBinder;

public final class FieldBinder extends BaseBinder {

    public final int kind;

    public FieldBinder(final int kind) {
        this.kind = kind;
    }

    @Override
    public void bind(final Object o) {
        // Both branches delegate; the real choice is made in bindItem.
        switch (kind) {
            case 0 -> bindItem((MessageItem) o);
            default -> bindItem((MessageItem) o);
        }
    }

    public void bindItem(MessageItem item) {
        switch (kind) {
            case 0 -> {
                super.bind(item);
                final ImageView imageView = (ImageView) view;
                RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                Integer resourceId = R.drawable.ic_logo_0;
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(resourceId);
                requestBuilder.dontAnimate().into(imageView);
            }
            default -> {
                super.bind(item);
                ((TextView) view).setText(item.msgFrom);
            }
        }
    }
}
