/*
 * Recycler list fragment for DreamInfo items: createAdapter supplies a DreamItemProvider, and
 * createLoader supplies a DreamListLoader whose callback receives this fragment.
 */
package search;

import app.dream.list.DreamItemProvider;
import app.dream.load.DreamListLoader;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.MultiCallback;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.feed2.CommentAdapter;
import presenter.PresenterScope;

public class SearchResultFragment extends RecyclerListFragment<CommentAdapter, DreamInfo, PresenterScope, Void> {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final BaseListAdapter<CommentAdapter, DreamInfo> createAdapter() {
        return new DreamItemProvider();
    }

    @Override
    public final ListLoader<DreamInfo> createLoader() {
        // A new loader and callback are built on each call, both bound to this fragment.
        return new DreamListLoader(new MultiCallback(14, this));
    }
}
