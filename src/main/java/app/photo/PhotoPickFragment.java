/*
 * Photo picker list shown as a grid in fragment_photo_pick, gated on storage read permission.
 * PhotoPickDelegate builds the PickerState scope. The loader reads the picker's selected tag and
 * tag list from that scope, so AlbumLoadTask works from the live values held there.
 */
package app.photo;

import android.view.View;

import androidx.appcompat.widget.e1_2;
import presenter.ComponentFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import live.LiveValue2;
import app.photolist.PhotoPickAdapter;
import picker.PickerState;
import album.AlbumLoadTask;
import app.ui.PlaceholderHolder;

import com.jalroto.jalroto.R;

import parcel2.Marker;
import parcel2.Token;

import photopick2.PickViewHolder;

import presenter.PresenterGroup;

import java.util.List;

public class PhotoPickFragment extends RecyclerListFragment<PickViewHolder, Marker, PickerState, Void> {
    /**
     * Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_PICK_MODE;

    static {
        DEFAULT_PICK_MODE = 0;
    }

    public PhotoPickFragment() {
    }

    @Override
    public final PlaceholderHolder createPresenter(View view) {
        return new PhotoPickViewHolder(view, new e1_2(6, this));
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new PhotoPickDelegate();
    }

    @Override
    public final String[] getRequiredPermissions() {
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    @Override
    public final BaseListAdapter<PickViewHolder, Marker> createAdapter() {
        return new PhotoPickAdapter();
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Four photos per row.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public final ListLoader<Marker> createLoader() {
        // The component factory's group must already exist, because a null group here throws
        // NullPointerException; its context must be the PickerState made by PhotoPickDelegate, or
        // the cast throws.
        Object group = this.componentFactory.group;
        LiveValue2<Token> item = ((PickerState) ((PresenterGroup) group).context).imageState.selectedTag;
        LiveValue2<List<Token>> items = ((PickerState) ((PresenterGroup) group).context).imageState.tags;
        return new AlbumLoadTask(item, items);
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_photo_pick;
    }
}
