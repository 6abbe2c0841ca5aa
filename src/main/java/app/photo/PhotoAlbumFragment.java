/*
 * Permission-gated album screen that shows fragment_album and takes its presenters from
 * PhotoAlbumDelegate, with AlbumViewState as its scope and no loaded data type.
 */
package app.photo;

import presenter.ComponentFactory;

import app.album.AlbumViewState;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

public class PhotoAlbumFragment extends PermissionFragment<AlbumViewState, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_album;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new PhotoAlbumDelegate();
    }
}
