/*
 * Presenter scope for the comment list screen. It holds the state its child presenters observe:
 * commentState carries the reply target and emojiState the title and page values. replyState
 * receives the reply id once the list has scrolled to it.
 */
package comment2;

import binding.RoomModelHolder;
import app.ui.fragment.BaseFragment;
import app.viewmodel.IntLiveData;
import app.viewmodel.ScreenStateHolder;
import presenter.PresenterScope;

public final class CommentContext extends PresenterScope {
    public final RoomModelHolder commentState = new RoomModelHolder();

    public final ScreenStateHolder emojiState = new ScreenStateHolder();
    public final IntLiveData replyState;

    public CommentContext(BaseFragment<?, ?> component) {
        super(component);

        this.replyState = new IntLiveData();
    }
}
