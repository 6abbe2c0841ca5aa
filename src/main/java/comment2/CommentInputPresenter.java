/*
 * Presenter of the comment entry field on the comment list screen. The editor opens through
 * openEditor when the field is tapped, when a reply target arrives on commentState, or when the
 * host's BaseLiveEvent runs its actions. openEditor adds a WriteCommentFragment over the activity
 * content, and attach and detach add and remove the BaseLiveEvent listener as a pair.
 */
package comment2;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.state.ContentState;
import presenter.PresenterScope;

import app.base2.BaseActivity;
import app.capture2.ViewUpdateAction;
import app.core.ViewUtils;
import app.dalsania.model.MediaDraft;
import app.dalsania.model.PublishDraft;
import comment.WriteCommentFragment;
import app.ui.action.OnClickDispatcher;
import app.ui.fragment.BaseFragment;
import app.viewmodel.BaseLiveEvent;
import app.viewmodel.ScreenStateHolder;
import video.VideoModel;
import app.util.CollectionUtils;

public final class CommentInputPresenter extends CommentBasePresenter {
    /**
     * Held in a field so that detach removes the same listener attach added; ToggleAction id 0
     * calls openEditor(null).
     */
    public final ToggleAction listener =
            new ToggleAction(0, this);
    public TextView inputView;

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        CommentContext context = (CommentContext) presenterScope;
        super.attach(view, context);

        // 评论视图
        TextView commentView = (TextView) rootView;
        inputView = commentView;
        ViewUtils.setOnClick(commentView, new OnClickDispatcher(2, this), false);

        context.commentState.replyTarget.observe(new CommentCallback(0, this));
        context.emojiState.titleLive.live.observe(
                new ViewUpdateAction(1, this));
        ContentState liveEvent =
                (BaseLiveEvent)
                        (((BaseFragment) context.registry).getComponent(BaseLiveEvent.class));
        // The host may lack a BaseLiveEvent component; in that case no listener is registered and
        // detach finds nothing to remove.
        if (liveEvent != null) {
            liveEvent.actions.add(listener);
        }
    }

    @Override
    public final void detach() {
        super.detach();

        ContentState liveEvent = (BaseLiveEvent)
                ((BaseFragment) ((CommentContext) context).registry)
                        .getComponent(BaseLiveEvent.class);
        if (liveEvent != null) {
            liveEvent.actions.remove(listener);
        }
    }

    public final void openEditor(VideoModel video) {
        CommentContext context = (CommentContext) this.context;

        // 创建 WriteCommentFragment
        BaseFragment fragment = new WriteCommentFragment();
        // The draft handed to the editor holds the field's current text, the host's image and the
        // reply video when one is given. A null video leaves input.video unset, which
        // CommentInputBinder treats as a plain comment.
        MediaDraft input = new MediaDraft();
        // 累积数据
        input.text = inputView.getText().toString();
        // 留空表示没有选择
        if (video == null) {
            input.image = ((PublishDraft) CollectionUtils.getArgs((BaseFragment) context.registry)).image;
        } else {
            input.image = ((PublishDraft) CollectionUtils.getArgs((BaseFragment) context.registry)).image;
            input.video = video;
        }
        // arguments
        CollectionUtils.putArgs(fragment, input);
        // Registers this scope's emojiState under ScreenStateHolder in the new fragment, so both
        // screens share the same holder.
        fragment.presenterContext.register(ScreenStateHolder.class, context.emojiState);
        FragmentManager l = ((BaseActivity) context.owner).getSupportFragmentManager();
        // 显示到前台
        androidx.fragment.app.FragmentTransaction aVar = l.beginTransaction();
        // The fragment is added rather than replaced, so the comment list stays underneath;
        // CommentEditPresenter.closeEditor removes it.
        aVar.add(android.R.id.content, fragment, null);
        aVar.commit();
    }
}
