/*
 * Fills one TextView of a feed row from CommentItem content, with the field chosen by mode. Mode 0
 * sets the title. Mode 1 sets the dream content through MaskText, using the host activity and the
 * view's text size. Any other mode shows the reply content with emoji, or hides the view when the
 * reply is empty. bind simply forwards to bindText, whose branches each call the base bind first.
 */
package app.feed;

import android.text.TextUtils;
import android.widget.TextView;

import app.base2.BaseActivity;
import app.binder.ItemBinder;
import app.emoji.EmojiParser;
import app.mask.MaskText;
import app.model.dream.CommentItem;

public final class TextItemBinder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    public final int mode;

    public TextItemBinder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void bind(CommentItem data) {
        switch (mode) {
            default:
                bindText(data);
                return;
            case 0:
                bindText(data);
                return;
            case 1:
                bindText(data);
                return;
        }
    }

    public final void bindText(CommentItem data) {
        switch (mode) {
            default:
                super.bind(data);
                TextView dreamView = (TextView) view;
                // TextUtils.isEmpty treats null and empty the same, so a missing reply sets the
                // view to GONE instead of leaving a blank line.
                if (TextUtils.isEmpty(data.content.replyContent)) {
                    dreamView.setVisibility(android.view.View.GONE);
                } else {
                    dreamView.setVisibility(android.view.View.VISIBLE);
                    dreamView.setText(EmojiParser.buildEmojiText(data.content.replyContent));
                }
                return;
            case 0:
                super.bind(data);
                ((TextView) view).setText(data.content.title);
                return;
            case 1:
                super.bind(data);
                TextView textView = (TextView) view;
                // host.activity is cast to BaseActivity, so this mode needs a host whose activity
                // is one. getTextSize hands the view's current text size, in pixels, to the
                // masking builder.
                textView.setText(MaskText.buildMaskedText(data.content.dreamContent,
                        (BaseActivity) host.activity,
                        textView.getTextSize()));
                return;
        }
    }
}
