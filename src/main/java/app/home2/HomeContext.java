/*
 * Presenter scope for the home presenters. It adds a search AppState and a push-state live event
 * that every presenter given this scope can share.
 */
package app.home2;

import presenter.PresenterScope;
import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.viewmodel.BaseLiveEvent;

public final class HomeContext extends PresenterScope {
    public final AppState searchState = new AppState();
    public final BaseLiveEvent pushState = new BaseLiveEvent();

    public HomeContext(BaseFragment<?, ?> owner) {
        super(owner);
    }
}
