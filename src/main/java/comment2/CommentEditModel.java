/*
 * State a comment-editing screen shares with CommentPresenter, which listens on clickEvent and
 * fires submitEvent after sending; presenter must be set before CommentPresenter attaches.
 */
package comment2;

import app.ui.fragment.BaseFragment;
import app.viewmodel.ScreenStateHolder;
import app.state.ContentState;
import live.LiveValue2;
import com.dream.emoji.Emoji;
import presenter.PresenterScope;

public final class CommentEditModel extends PresenterScope {

    public final LiveValue2<Emoji> emojiList = new LiveValue2<>();
    public final ContentState submitEvent = new ContentState();
    public final ContentState clickEvent = new ContentState();
    public ScreenStateHolder presenter;

    public CommentEditModel(final BaseFragment<?, ?> owner) {
        super(owner);
    }
}
