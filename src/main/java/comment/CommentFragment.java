/*
 * Shows a comment list in a recycler list fragment, with its adapter, CommentTask loader and
 * CommentContext presenters. The loader task's latch is counted down either at once, when there is
 * no bottom sheet controller, or later by sheetListener when the sheet controller fires its
 * action. Each listener is registered as the fragment comes up and removed in onDestroyView.
 */
package comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import presenter.ComponentFactory;

import app.base2.PendingAction;
import app.bottomsheet.BottomSheetController;
import app.comment.CommentListFactory;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.dalsania.model.PublishDraft;
import app.context.AppContext;
import app.util.CollectionUtils;
import video.VideoModel;

import comment2.CommentContext;

import commentlist.CommentItem;

import commentloader.CommentTask;

import com.jalroto.jalroto.R;

public class CommentFragment extends RecyclerListFragment<CommentItem, VideoModel, CommentContext, Void> {
    /**
     * Most recent loader from createLoader; sheetListener reads it and does nothing while it is
     * null.
     */
    public CommentTask commentTask;
    public final DelegateRunnable sheetListener = new DelegateRunnable(0, this);
    public TextView commentInput;
    public final PendingAction lifecycleListener = new PendingAction(1, this);

    @Override
    public final ComponentFactory createComponentFactory() {
        return new CommentFactory();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the removal in onDestroyView; the queue is global app state, so the action
        // stays reachable until then.
        AppContext.state.pendingQueue.actions.add(this.lifecycleListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BottomSheetController bottomSheetController = (BottomSheetController) getComponent(BottomSheetController.class);
        if (bottomSheetController != null) {
            // Mirrors the add in bindContentView, so each view binding adds the listener once and
            // each view teardown takes it out again.
            bottomSheetController.listeners.remove(this.sheetListener);
        }
        AppContext.state.pendingQueue.actions.remove(this.lifecycleListener);
    }

    @Override
    public final void bindContentView(View view) {
        super.bindContentView(view);
        BottomSheetController bottomSheetController = (BottomSheetController) getComponent(BottomSheetController.class);
        if (bottomSheetController != null) {
            bottomSheetController.listeners.add(this.sheetListener);
        }
        this.commentInput = (TextView) view.findViewById(R.id.comment_input);
        PublishDraft publishDraft = (PublishDraft) CollectionUtils.getModel(this);
        if (publishDraft != null) {
            // The input row is only shown when height is 1
            boolean showInput = publishDraft.height == 1;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden row still keeps its layout
            // space; with no model the row keeps its layout default.
            view.findViewById(R.id.input_layout).setVisibility(showInput ? 0 : 4);
        }
    }

    @Override
    public final BaseListAdapter<CommentItem, VideoModel> createAdapter() {
        return new CommentListFactory();
    }

    @Override
    public final ListLoader<VideoModel> createLoader() {
        CommentTask commentTask = new CommentTask();
        PublishDraft publishDraft = (PublishDraft) CollectionUtils.getModel(this);
        // Example: a draft whose image has dreamId 7 gives mode 7; no model gives 0.
        commentTask.mode = publishDraft == null ? 0 : publishDraft.image.dreamId;
        this.commentTask = commentTask;
        // Without a bottom sheet, sheetListener is never registered, so the latch is released here
        // straight away.
        if (((BottomSheetController) getComponent(BottomSheetController.class)) == null) {
            commentTask.latch.countDown();
        }
        return commentTask;
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_comment;
    }
}
