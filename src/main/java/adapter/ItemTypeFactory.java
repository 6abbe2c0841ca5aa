/*
 * Supplies a list adapter with its row layout, item presenter and presenter context, all chosen
 * from one int type, so one class serves two lists. Type 0 gets interaction rows built from the
 * feed classes, and every other value gets selected-photo rows with a delete binder. The three
 * overrides switch on the same field, so a new type must be added to all of them.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import app.feed.FeedItemHolder;
import app.feed.FeedRecyclerAdapter;
import app.imagegrid.ImageDeleteItemBinder;
import app.imagegrid.ImageItemPresenter;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

public final class ItemTypeFactory extends BaseListAdapter {

    // 0: interaction items, any other value: selected photos
    public final int type;

    public ItemTypeFactory(int type) {
        // Only type 1 passes false to the base constructor; type 0 and any other value pass true.
        super(type != 1);
        this.type = type;
    }

    @Override
    public int getDataItemLayoutId2() {
        switch (type) {
            // The default label shares the case 1 branch, so an unknown type falls through to the
            // photo layout, just as it does in the two methods below.
            default:
            case 1:
                return R.layout.item_selected_photo;

            case 0:
                return R.layout.item_interaction;
        }
    }

    @Override
    public PresenterListAdapter onCreatePresenter2() {
        switch (type) {
            default:
            case 1:
                return new ImageDeleteItemBinder();

            case 0:
                return new FeedItemHolder(1);
        }
    }

    @Override
    public PresenterContext onCreatePresenterContext2(
        BaseFragment fragment, RecyclerView container
    ) {
        switch (type) {
            default:
            case 1:
                return new ImageItemPresenter(fragment, container);

            case 0:
                return new FeedRecyclerAdapter(fragment, container);
        }
    }
}
