/*
 * Binds the avatar of a feed row and routes its clicks through OnClickDispatcher action 11.
 */
package app.feed;

import app.binder.ItemBinder;
import app.core.ViewUtils;
import app.model.dream.CommentContent;
import app.model.dream.CommentItem;
import app.ui.action.OnClickDispatcher;

import com.dream.widget.VipImage;

public final class VipImageBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    @Override
    public final void bind(CommentItem data) {
        super.bind(data);
        VipImage avatar = (VipImage) view;

        CommentContent content = data.content;
        // Anonymous comments pass only the frame URL to setAvatar and leave out content.url. Other
        // comments set the avatar URL and the frame together. Both calls pass subscription == 1 as
        // a boolean and the constant 5.
        if (content.anonymous) {
            avatar.setAvatar(content.frameUrl, content.subscription == 1, 5);
        } else {
            avatar.setAvatarWithFrame(content.url, 5, content.frameUrl, content.subscription == 1);
        }

        ViewUtils.setClick(avatar, new OnClickDispatcher(11, this), true);
    }
}
