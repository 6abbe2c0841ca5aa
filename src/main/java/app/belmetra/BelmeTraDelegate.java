/*
 * Supplies the component factory parts for BelmeTraFragment: a PanelBinder group, a HomeContext
 * scope around the fragment, and a step that shares two of one scope's states into another scope
 * by class key.
 */
package app.belmetra;

import presenter.ComponentFactory;

import app.dream.model.DreamInfo;
import app.home2.HomeContext;
import app.home2.PanelBinder;
import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.viewmodel.BaseLiveEvent;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class BelmeTraDelegate extends ComponentFactory {
    public BelmeTraDelegate() {
        super(3);
    }

    @Override
    public final PresenterGroup<HomeContext, DreamInfo> createGroup() {
        return new PanelBinder(1);
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        return new HomeContext(baseFragment);
    }

    @Override
    public final void shareScope(PresenterScope presenterScope, PresenterScope presenterScope2) {
        // The second scope must be a HomeContext, such as one made by createScope, or the cast
        // throws ClassCastException; its searchState is registered under AppState and its
        // pushState under BaseLiveEvent.
        presenterScope.register(AppState.class, ((HomeContext) presenterScope2).searchState);
        presenterScope.register(BaseLiveEvent.class, ((HomeContext) presenterScope2).pushState);
    }
}
