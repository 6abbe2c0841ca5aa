/*
 * Supplies the list base class with a row presenter, a row layout and a per-list context object,
 * each from its own override.
 */
package app.photolist;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterListAdapter;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import parcel2.Marker;
import photopick2.PickViewHolder;

/**
 * The photo grid of the picker: each row inflates item_photo_pick and binds a Marker through
 * photopick2.PhotoPickAdapter.
 */
public final class PhotoPickAdapter extends BaseListAdapter<PickViewHolder, Marker> {

    public PhotoPickAdapter() {
        super(false);
    }

    @Override
    public PresenterListAdapter<PickViewHolder, Marker> onCreatePresenter2() {
        // The package-qualified name is needed because this class has the same simple name as the
        // presenter.
        return new photopick2.PhotoPickAdapter();
    }

    @Override
    public int getDataItemLayoutId2() {
        return R.layout.item_photo_pick;
    }

    @Override
    public PickViewHolder onCreatePresenterContext2(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        // Each call builds a new PickViewHolder from the fragment and RecyclerView it is given.
        return new PickViewHolder(fragment, recyclerView);
    }
}
