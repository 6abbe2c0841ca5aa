/*
 * Binds a TextView of a feed row from a CommentItem in one of two ways, chosen by mode. Mode 0
 * shows the comment text with emoji built by EmojiParser. Any other mode shows the user name and,
 * when subscription is 1, an 18dp VIP drawable at the end of the text. bind only forwards to
 * bindName, whose branches call the base bind before touching the view.
 */
package app.feed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.binder.ItemBinder;
import app.core.DpUtils;
import app.core.ResourceUtils;
import app.emoji.EmojiParser;
import app.model.dream.CommentItem;

import com.jalroto.jalroto.R;

public final class NameViewBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    public final int mode;

    public NameViewBinder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void bind(CommentItem data) {
        switch (mode) {
            default:
                bindName(data);
                return;
            case 0:
                bindName(data);
                return;
        }
    }

    public final void bindName(CommentItem data) {
        switch (mode) {
            default:
                super.bind(data);
                TextView nameView = (TextView) view;
                nameView.setText(data.content.userName);
                // The else branch clears the end drawable. Rows are reused, so without it a name
                // that follows a VIP row would keep that row's icon.
                if (data.content.subscription == 1) {
                    Drawable vipIcon = ResourceUtils.getDrawable(R.drawable.ic_vip);
                    int size = DpUtils.dp(18.0F);
                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the icon would have no size.
                    vipIcon.setBounds(0, 0, size, size);
                    nameView.setCompoundDrawables(null, null, vipIcon, null);
                } else {
                    nameView.setCompoundDrawables(null, null, null, null);
                }
                return;
            case 0:
                super.bind(data);
                ((TextView) view).setText(EmojiParser.buildEmojiText(data.content.comment));
                return;
        }
    }
}
