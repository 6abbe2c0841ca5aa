/*
 * One-shot listener that runs once the comment list has loaded. It scrolls to the comment whose id
 * matches the draft's width field and publishes that id on replyState. It then unregisters itself
 * from the callback it was added to.
 */
package comment2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.state.ContentState;
import presenter.PresenterGroup;

import comment.CommentFragment;
import app.comment.CommentListFactory;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.model.PublishDraft;
import app.ui.fragment.BaseFragment;
import video.VideoModel;

public final class LoadMoreAction implements ContentState.ActionListener {
    public final ReplyPresenter presenter;
    public final PublishDraft comment;
    public final ContentState.Callback callback;

    public LoadMoreAction(
            ReplyPresenter target, PublishDraft reply, ContentState.Callback replyState) {
        this.presenter = target;
        this.comment = reply;
        this.callback = replyState;
    }

    @Override
    public final void run() {
        PresenterGroup target = this.presenter;
        // 回复评论id
        int replyId = this.comment.width;

        // 定位到评论
        CommentFragment module =
                (CommentFragment) (BaseFragment) ((CommentContext) target.context).registry;
        RecyclerView recyclerView = module.recyclerView;
        if (recyclerView != null) {
            // 显示到当前位置
            BaseListAdapter adapter = (CommentListFactory) recyclerView.getAdapter();
            if (adapter != null) {
                ArrayList data = adapter.items;
                // Linear search by id; only the first match scrolls, and no match leaves both the
                // list and replyState untouched.
                for (int i = 0; i < data.size(); i++) {
                    if (((VideoModel) data.get(i)).id == replyId) {
                        recyclerView.scrollToPosition(i);
                        ((CommentContext) target.context).replyState.setValue(replyId);
                        break;
                    }
                }
            }
        }

        // Runs even when the view, adapter or match is missing, so the scroll is tried on one
        // signal only.
        this.callback.remove(this);
    }
}
