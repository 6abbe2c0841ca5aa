package app.photo;

import androidx.constraintlayout.motion.widget.e_2;

import app.album.AlbumViewState;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

public class PhotoAlbumFragment extends PermissionFragment<AlbumViewState, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_album;
    }

    @Override
    public final e_2 createMotionHelper() {
        return new PhotoAlbumDelegate();
    }
}
