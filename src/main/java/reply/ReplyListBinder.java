/*
 * Reply list presenter. It observes the fragment's HomeTabState tabSource while attached and
 * removes that observer on detach.
 */
package reply;

import android.view.View;

import app.ui.fragment.BaseFragment;
import app.viewmodel.HomeTabState;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;
import app.home2.TabHandler;

public final class ReplyListBinder extends CommentBasePresenter {
    /**
     * One instance is created per presenter. Observing and removing use this same object, so the
     * removal matches the registration.
     */
    public final TabHandler updateListener;
    {
        updateListener = new TabHandler(3, this);
    }
    @Override
    public final void attach(View view, PresenterScope scope) {
        final PresenterScope p = (ReplyPresenterContext) scope;
        super.attach(view, p);
        final HomeTabState tabState = (HomeTabState) ((BaseFragment) p.registry).getComponent(HomeTabState.class);
        tabState.tabSource.observe(updateListener);
    }
    @Override
    public final void detach() {
        super.detach();
        // detach takes no scope, so the fragment is reached through the context stored by attach.
        final ReplyPresenterContext p = (ReplyPresenterContext) context;
        final HomeTabState tabState = (HomeTabState) ((BaseFragment) p.registry).getComponent(HomeTabState.class);
        tabState.tabSource.removeObserver(updateListener);
    }
}
