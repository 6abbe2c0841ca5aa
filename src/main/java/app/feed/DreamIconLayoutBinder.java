/*
 * Binds the small media badge of a feed row. The badge is visible only when the comment content
 * has a photo or a voice clip, and it is clipped to a rounded square outline once its view is
 * created.
 */
package app.feed;

import android.view.View;

import app.binder.ItemBinder;
import app.core.ViewUtils;
import app.model.dream.CommentContent;
import app.model.dream.CommentItem;

public final class DreamIconLayoutBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        CommentContent content = data.content;
        ViewUtils.setVisible(view, content.withPhoto || content.withVoice);
    }

    @Override
    public final void onViewCreated(View view, FeedRecyclerAdapter context) {
        super.onViewCreated(view, context);
        view.setOutlineProvider(new RoundRectOutline());
        // The outline provider alone only shapes shadows, so setClipToOutline is needed to
        // actually clip the content.
        view.setClipToOutline(true);
    }
}
