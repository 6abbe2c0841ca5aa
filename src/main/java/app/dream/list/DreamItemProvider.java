/*
 * Configures the dream list adapter. Rows use the item_dream layout, a CommentAdapter holds the
 * fragment and RecyclerView as presenter context, and PostBinder presenters bind the DreamInfo
 * models.
 */
package app.dream.list;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import app.feed2.CommentAdapter;
import app.feed2.PostBinder;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

public final class DreamItemProvider extends BaseListAdapter {

    public DreamItemProvider() {
        super(true);
    }

    @Override
    public final int getDataItemLayoutId2() {
        return R.layout.item_dream;
    }

    @Override
    public final PresenterContext onCreatePresenterContext2(BaseFragment fragment, RecyclerView recyclerView) {
        return new CommentAdapter(fragment, recyclerView);
    }

    @Override
    public final PresenterListAdapter<CommentAdapter, DreamInfo> onCreatePresenter2() {
        // A new PostBinder is returned on each call, so no two callers share a presenter.
        return new PostBinder();
    }
}
