/*
 * Handles a successful delete request started by LoadCommentsTask. It reaches the list through the
 * owning CommentHolder's CommentAdapter. When a RecyclerView exists, the comment is removed from
 * its adapter; otherwise it is deleted from the shared repository.
 */
package app.feed2;

import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import app.dream.list.DreamItemProvider;
import app.context.AppContext;
import com.jalroto.jalroto.R;
import lf.ThrowingConsumer;

public final class DeleteSuccessHandler implements ThrowingConsumer {

    public final LoadCommentsTask holder;

    public final DreamInfo comment;

    /**
     * The response object is not read; only the captured comment decides what is removed.
     */
    @Override
    public final void accept(Object obj) {
        LoadCommentsTask holder = this.holder;
        DreamInfo comment = this.comment;
        // This is the adapter's RecyclerView field, which decides the branch below.
        RecyclerView observerAdapter = ((CommentAdapter) holder.owner.context).recyclerView;
        // 没有列表时直接从仓库删除，否则从适配器中移除
        if (observerAdapter == null) {
            AppContext.state.repository.delete(comment);
        } else {
            ((DreamItemProvider) observerAdapter.getAdapter()).remove(comment);
            // The success toast appears only in the list branch; the repository branch shows none.
            ToastUtil.showToast(R.string.delete_success);
        }
    }

    public DeleteSuccessHandler(LoadCommentsTask holder, DreamInfo comment) {
        this.holder = holder;
        this.comment = comment;
    }
}
