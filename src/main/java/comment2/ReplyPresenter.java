/*
 * Reads the host fragment's PublishDraft arguments on attach. When the width field is non-zero, it
 * queues a LoadMoreAction on the fragment's success signal, so the list scrolls to that reply
 * after loading.
 */
package comment2;

import android.view.View;

import app.dalsania.model.PublishDraft;
import presenter.PresenterScope;
import app.util.CollectionUtils;

import app.ui.fragment.BaseFragment;
import app.state.ContentState;

public final class ReplyPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope scope) {
        CommentContext commentContext = (CommentContext) scope;
        super.attach(view, commentContext);
        PublishDraft reply =
                (PublishDraft) CollectionUtils.getArgs((BaseFragment) ((CommentContext) context).registry);
        // Zero means there is no reply to jump to.
        if (reply.width != 0) {
            BaseFragment fragment = (BaseFragment) commentContext.registry;
            ContentState.Callback callback = fragment.successSignal.signal;
            callback.add(
                    new LoadMoreAction(
                            this, reply, callback));
        }
    }
}
