/*
 * Shows a play icon in feed rows whose content has a voice clip and hides it in all other rows.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;

import app.binder.ItemBinder;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.model.dream.CommentItem;

import com.jalroto.jalroto.R;

public final class VoiceIconBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        ViewUtils.setVisible(view, data.content.withVoice);
    }

    @Override
    public final void onViewCreated(View view, FeedRecyclerAdapter context) {
        super.onViewCreated(view, context);
        // The tint is applied once, when the view is created, rather than on every bind, because
        // the icon is the same for all rows.
        ImageView icon = (ImageView) this.view;
        icon.setImageDrawable(
                ResourceUtils.getTintedDrawable(R.drawable.ic_play_0,
                        ResourceUtils.getColor(R.color.b_0_primary)));
    }
}
