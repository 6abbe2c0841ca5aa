/*
 * Presenter scope for the reply page. It holds the ScreenStateHolder whose listLive the input
 * binder observes.
 */
package reply;

import presenter.PresenterScope;

import app.ui.fragment.BaseFragment;
import app.viewmodel.ScreenStateHolder;

public final class ReplyPresenterContext extends PresenterScope {
    public final ScreenStateHolder replyController = new ScreenStateHolder();
    public ReplyPresenterContext(BaseFragment<?,?> presenterContext) {
        super(presenterContext);
    }
}
