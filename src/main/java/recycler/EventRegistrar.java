/*
 * Presenter that, while attached, observes the fragment's HomeTabState.tabSource with its
 * HomeUiListener and removes it on detach. attach casts the scope to RecyclerContext, so it must
 * be attached with that scope; both methods fetch the state through the fragment held as the
 * scope's registry.
 */
package recycler;

import android.view.View;

import app.feed2.HomeUiListener;

import app.ui.fragment.BaseFragment;

import app.viewmodel.HomeTabState;

import comment2.CommentBasePresenter;

import presenter.PresenterScope;

public final class EventRegistrar extends CommentBasePresenter {

    public final HomeUiListener listener = new HomeUiListener(4, this);

    @Override
    public final void attach(View view, PresenterScope context) {
        PresenterScope recyclerContext = (RecyclerContext) context;
        super.attach(view, recyclerContext);

        HomeTabState state = (HomeTabState) ((BaseFragment) recyclerContext.registry).getComponent(HomeTabState.class);
        state.tabSource.addObserver(this.listener);
    }

    @Override
    public final void detach() {
        super.detach();
        HomeTabState component = (HomeTabState) ((BaseFragment) ((RecyclerContext) this.context).registry).getComponent(HomeTabState.class);
        component.tabSource.removeObserver(this.listener);
    }
}
