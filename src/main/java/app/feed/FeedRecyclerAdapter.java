/*
 * Presenter context type shared by the feed binders. It only passes the hosting fragment and
 * RecyclerView through to PresenterContext.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class FeedRecyclerAdapter extends PresenterContext {

    public FeedRecyclerAdapter(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment, recyclerView);
    }
}
