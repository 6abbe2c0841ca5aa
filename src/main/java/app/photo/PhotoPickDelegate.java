/*
 * Supplies the photo picker's component factory parts: a PickerPresenterRegistry group, a
 * PickerState scope around the fragment, and a step that shares state between scopes.
 */
package app.photo;

import presenter.ComponentFactory;

import app.filter.FilterStore;
import picker.PickerPresenterRegistry;
import picker.PickerState;
import app.ui.fragment.BaseFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PhotoPickDelegate extends ComponentFactory {
    @Override
    public final void shareScope(PresenterScope presenterScope, PresenterScope presenterScope2) {
        // The second scope must be a PickerState or the cast throws; its imageState is registered
        // under FilterStore.
        presenterScope.register(FilterStore.class, ((PickerState) presenterScope2).imageState);
    }

    public PhotoPickDelegate() {
        super(3);
    }

    @Override
    public final PresenterGroup<PickerState, Void> createGroup() {
        return new PickerPresenterRegistry();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        return new PickerState(baseFragment);
    }
}
