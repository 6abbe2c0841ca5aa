/*
 * Supplies the album screen's component factory parts: an AlbumScreenBinder group, an
 * AlbumViewState scope around the fragment, and a step that shares one state between scopes.
 */
package app.photo;

import presenter.ComponentFactory;

import app.album.AlbumScreenBinder;
import app.album.AlbumViewState;
import app.filter.FilterState;
import app.ui.fragment.BaseFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PhotoAlbumDelegate extends ComponentFactory {

    public PhotoAlbumDelegate() {
        super(3);
    }

    @Override
    public final PresenterGroup<AlbumViewState, Void> createGroup() {
        return new AlbumScreenBinder();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        return new AlbumViewState(baseFragment);
    }

    @Override
    public final void shareScope(PresenterScope presenterScope, PresenterScope presenterScope2) {
        // The second scope must be an AlbumViewState or the cast throws; its selection is
        // registered under FilterState.
        presenterScope.register(FilterState.class, ((AlbumViewState) presenterScope2).selection);
    }
}
