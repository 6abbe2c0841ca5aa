/*
 * Supplies the comment-specific pieces to BaseListAdapter. These are a CommentPresenterListAdapter
 * for items, a CommentPresenter built from the hosting fragment and recycler view, and
 * item_comment as the layout for each data row. The constructor passes true to the base class.
 */
package app.comment;

import androidx.recyclerview.widget.RecyclerView;

import commentitem.CommentPresenter;
import commentitem.CommentPresenterListAdapter;

import app.ui.fragment.BaseFragment;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;

import video.VideoModel;

import com.jalroto.jalroto.R;

public final class CommentListFactory extends BaseListAdapter {
    public CommentListFactory() {
        super(true);
    }

    @Override
    public final PresenterListAdapter<CommentPresenter, VideoModel> onCreatePresenter2() {
        return new CommentPresenterListAdapter();
    }

    @Override
    public final PresenterContext onCreatePresenterContext2(BaseFragment baseFragment, RecyclerView recyclerView) {
        // A new presenter context is built for each call, bound to the fragment and recycler view
        // passed in.
        return new CommentPresenter(baseFragment, recyclerView);
    }

    @Override
    public final int getDataItemLayoutId2() {
        return R.layout.item_comment;
    }
}
