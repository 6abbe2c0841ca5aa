package commentitem;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseFragment;

import commentlist.CommentItem;

/**
 * The comment row scope under the name the list factory builds it by.
 */
public final class CommentPresenter extends CommentItem {
    public CommentPresenter(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment, recyclerView);
    }
}
