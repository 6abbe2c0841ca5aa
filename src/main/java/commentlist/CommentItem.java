package commentlist;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

/**
 * Scope of one row of the comment list: the list's fragment and its RecyclerView.
 */
public class CommentItem extends PresenterContext {
    public CommentItem(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment, recyclerView);
    }
}
