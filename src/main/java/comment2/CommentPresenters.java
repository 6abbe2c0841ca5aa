/*
 * Builds the write-comment screen's presenter tree: editor lifecycle, send click, input field, a
 * presenter on R.id.comment_send and the emoji panel.
 */
package comment2;

import com.jalroto.jalroto.R;

public final class CommentPresenters extends CommentBasePresenter {
    public CommentPresenters() {
        addChild(0, new CommentEditPresenter());
        addChild(0, new CommentSendPresenter());
        addChild(R.id.comment_input, new CommentInputBinder());
        // 发布评论
        addChild(R.id.comment_send, new CommentPresenter());
        addChild(R.id.emoji_layout, new EmojiPresenter());
    }
}
