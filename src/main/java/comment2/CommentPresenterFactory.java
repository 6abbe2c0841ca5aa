/*
 * Builds the comment list screen's presenter tree: entry field, list, header, reply scrolling and
 * drag bar, each on a view id or 0.
 */
package comment2;

import com.jalroto.jalroto.R;

public final class CommentPresenterFactory extends CommentBasePresenter {
    public CommentPresenterFactory() {
        addChild(R.id.comment_input, new CommentInputPresenter());
        addChild(0, new CommentListPresenter());
        addChild(0, new CommentHeaderPresenter());
        addChild(0, new ReplyPresenter());
        addChild(R.id.drag_bar, new CommentBodyPresenter());
    }
}
