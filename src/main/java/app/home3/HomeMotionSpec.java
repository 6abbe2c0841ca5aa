/*
 * Component factory for the home screen: creates the HomeState scope and the home presenter group,
 * and shares the home state's player panel state into another scope.
 */
package app.home3;

import presenter.ComponentFactory;

import app.store.AppState;
import app.ui.fragment.BaseFragment;

import com.dream.home.presenter.HomePresenterGroup;
import com.dream.home.presenter.HomeState;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class HomeMotionSpec extends ComponentFactory {

    public HomeMotionSpec() {
        super(3);
    }

    @Override
    public PresenterGroup<HomeState, Void> createGroup() {
        return new HomePresenterGroup();
    }

    @Override
    public void shareScope(PresenterScope state, PresenterScope state2) {
        // The second scope must be a HomeState; its player panel state is registered under
        // AppState.class in the first scope.
        state.register(AppState.class, ((HomeState) state2).playerPanelState);
    }

    @Override
    public PresenterScope createScope(BaseFragment fragment) {
        return new HomeState(fragment);
    }
}
