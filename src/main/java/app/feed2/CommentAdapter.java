/*
 * Holds the list context for comment rows: the host fragment, its RecyclerView, and a shared
 * selectionState that row holders observe. Click listeners call notifyChanged on selectionState so
 * that every registered holder can react to a fold or expand change.
 */
package app.feed2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseFragment;
import app.dalsania.list.PresenterContext;
import app.state.ContentState;

public final class CommentAdapter extends PresenterContext {

    // 本页面内条目状态变化的通知
    public final ContentState selectionState;

    public CommentAdapter(BaseFragment baseFragment, RecyclerView recyclerView) {
        super(baseFragment, recyclerView);

        // Each adapter creates its own state, so notifications reach only the holders attached to
        // this list.
        this.selectionState = new ContentState();
    }
}
