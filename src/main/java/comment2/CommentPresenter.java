/*
 * Drives the comment input screen: attach wires a title watcher, a click-event runnable and a root
 * click handler onto a CommentEditModel, and detach removes the title watcher again. submitComment
 * reads the typed title and builds a local VideoModel with buildComment. It pushes that model to
 * pageLive so it shows before the server answers, then sends it as a video comment or an image
 * reply depending on the current MediaDraft. CommentCallback keeps that same VideoModel for the
 * response.
 */
package comment2;

import com.dream.architecture.rxjava.RxSchedulers;
import app.api.core.CoreApi;
import app.capture2.ViewUpdateAction;
import app.core.DateUtils;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;
import app.data.request.CommentPostRequest;
import app.data.request.DreamPublishRequest;
import app.dalsania.model.MediaDraft;
import app.net.RetrofitClient;
import app.ui.action.ClickHandler;
import app.user.UserInfo;
import app.user.UserSessionManager;
import app.util.StackTracePrinter;
import app.util.WeakCallback;
import android.text.TextUtils;
import android.view.View;
import comment.DelegateRunnable;
import com.dream.feature.model.publish.PublishType;
import com.jalroto.jalroto.R;
import java.text.SimpleDateFormat;
import video.VideoModel;
import presenter.PresenterScope;
import app.util.CollectionUtils;

public final class CommentPresenter extends CommentBasePresenter {

    /**
     * Given to titleLive's observer in attach and removed in detach; the same instance must be
     * used for both so removal finds it.
     */
    public final ViewUpdateAction inputWatcher = new ViewUpdateAction(2, this);

    @Override
    public void attach(final View view, final PresenterScope scope) {
        // The scope must be a CommentEditModel whose presenter field is already set, or the cast
        // or the titleLive lookup fails.
        final CommentEditModel viewModel = (CommentEditModel) scope;
        super.attach(view, viewModel);
        viewModel.presenter.titleLive.observer.observe(inputWatcher);
        viewModel.clickEvent.listener.add(new DelegateRunnable(1, this));
        ViewUtils.bindClick(view, new ClickHandler(2, this), true);
    }

    @Override
    public void detach() {
        super.detach();
        ((CommentEditModel) context).presenter.titleLive.observer.removeObserver(inputWatcher);
    }

    /**
     * Builds the comment as the user should see it before any response: content, the current time,
     * and author details from the MediaDraft, which must not be null. A video draft fills
     * sourceId, mediaName and mediaAvatar from the video. With an image, the user's uid is
     * compared with the image's userId: uid 42 against 42 copies the image's name, face URL,
     * anonymous flag and the author label, while uid 7 uses the user's own name and avatar. With
     * neither, only content and createTime are set.
     */
    public VideoModel buildComment(final String content) {
        final MediaDraft draft = (MediaDraft) CollectionUtils.getDraft(context.registry);
        final UserInfo userInfo = UserSessionManager.Holder.INSTANCE.loadUserInfo();

        VideoModel result;
        result = new VideoModel();
        result.content = content;
        result.createTime = ((SimpleDateFormat) DateUtils.dateFormat.get()).format(System.currentTimeMillis());
        if (draft.video != null) {
            result.sourceId = draft.video.id;
            result.mediaName = draft.video.userName;
            result.mediaAvatar = draft.video.avatar;
            result.userId = userInfo.uid;
            if (draft.image != null) {
                if (draft.image.userId == result.userId) {
                    result.userName = draft.image.userName;
                    result.avatar = draft.image.faceUrl;
                    result.anonymous = draft.image.publishType == PublishType.ANONYMOUS.id;
                    result.authorLabel = ResourceUtils.getString(R.string.author);
                } else {
                    result.userName = userInfo.userName;
                    result.avatar = userInfo.avatar;
                }
            }
        }
        if (draft.image != null) {
            result.userId = userInfo.uid;
            if (draft.image.userId == result.userId) {
                result.userName = draft.image.userName;
                result.avatar = draft.image.faceUrl;
                result.anonymous = draft.image.publishType == PublishType.ANONYMOUS.id;
                result.authorLabel = ResourceUtils.getString(R.string.author);
            } else {
                result.userName = userInfo.userName;
                result.avatar = userInfo.avatar;
            }
        }
        return result;
    }

    /**
     * An empty or null title shows a toast and returns without sending. A video draft wins over an
     * image draft; with neither, nothing is sent. Either way the title is cleared and submitEvent
     * fires right after subscribing, not after the server replies.
     */
    public void submitComment() {
        LoadingUtil.showLoading();
        final String title = ((CommentEditModel) context).presenter.titleLive.value;
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(R.string.comment_cannot_be_empty);
            return;
        }

        final MediaDraft draft = (MediaDraft) CollectionUtils.getDraft(context.registry);
        if (draft.video != null) {
            final CommentEditModel presenter = (CommentEditModel) context;
            final MediaDraft draft2 = (MediaDraft) CollectionUtils.getDraft(presenter.registry);
            LoadingUtil.showLoading();
            final String trim = presenter.presenter.titleLive.value;
            final VideoModel comment = buildComment(trim);
            presenter.presenter.pageLive.setValue(comment);
            final CommentPostRequest commentPostRequest = new CommentPostRequest();
            commentPostRequest.body.id = draft2.video.id;
            commentPostRequest.body.content = trim;

            // The video id and text go through fetchProfile; results go to CommentCallback, errors
            // to StackTracePrinter, and the subscription is not kept.
            RxSchedulers.ioToMain(RetrofitClient.create(CoreApi.class).fetchProfile(commentPostRequest)).subscribe(new CommentCallback(this, comment), new StackTracePrinter<RuntimeException>());
        } else if (draft.image != null) {
            final CommentEditModel presenter = (CommentEditModel) context;
            final MediaDraft draft2 = (MediaDraft) CollectionUtils.getDraft(presenter.registry);
            LoadingUtil.showLoading();
            final String trim = presenter.presenter.titleLive.value;
            final VideoModel comment = buildComment(trim);
            presenter.presenter.pageLive.setValue(comment);
            final DreamPublishRequest submitRequest1 = new DreamPublishRequest();
            // 填充参数
            submitRequest1.body.dreamId = draft2.image.dreamId;
            submitRequest1.body.content = trim;
            // publish is always 1 in this branch.
            submitRequest1.body.publish = 1;

            RxSchedulers.ioToMain(RetrofitClient.create(CoreApi.class).fetchRoom(submitRequest1)).subscribe(new CommentCallback(this, comment), new StackTracePrinter<RuntimeException>());
        }

        ((CommentEditModel) context).presenter.titleLive.setValue(null);
        ((CommentEditModel) context).submitEvent.trigger();
    }

    /**
     * The answer to a sent comment as WeakCallback reads it: video is the comment already shown.
     */
    public static class VideoObserver extends WeakCallback<CommentPresenter, VideoModel> {
        /**
         * The same object that CommentCallback also keeps as comment.
         */
        public final VideoModel video;

        public VideoObserver(CommentPresenter owner, VideoModel video) {
            super(owner);
            this.video = video;
        }
    }

    public static final class CommentCallback extends VideoObserver {

        public final VideoModel comment;

        public CommentCallback(final CommentPresenter owner, final VideoModel comment) {
            super(owner, comment);
            this.comment = comment;
        }
    }

}
