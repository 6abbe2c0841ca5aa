/*
 * Binds a post's avatar and keeps it in step with the signed-in user's profile. While attached, it
 * observes two UserSessionManager values through a HomeUiListener and a TabListener, both of kind
 * 0. They call refreshVipView when the bound post belongs to the current user. detach removes both
 * observers so the shared session stops calling a detached binder, and bindModel sets the click
 * handler and draws the avatar.
 */
package app.feed2;

import android.view.View;

import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.ui.action.ClickHandler;
import app.user.UserSessionManager;

import com.dream.feature.model.publish.PublishType;
import com.dream.widget.VipImage;

import presenter.PresenterScope;

public final class PostHeaderBinder extends BaseBinder {

    public final HomeUiListener userVipListener = new HomeUiListener(0, this);
    public final TabListener userInfoListener = new TabListener(0, this);

    @Override
    public final void bindModel(DreamInfo node) {
        DreamInfo model = (DreamInfo) node;
        super.bindModel(model);
        VipImage avatar = (VipImage) rootView;
        ViewUtils.setClickListener(avatar, new ClickHandler(3, this), true);
        refreshVipView();
    }

    @Override
    public final void attach(View view, CommentAdapter scope) {
        super.attach(view, (CommentAdapter) scope);
        UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
        manager.avatarValue.observable.addObserver(userVipListener);
        manager.emailValue.observable.addObserver(userInfoListener);
    }

    @Override
    public final void detach() {
        super.detach();
        UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
        manager.avatarValue.observable.removeObserver(userVipListener);
        manager.emailValue.observable.removeObserver(userInfoListener);
    }

    // Shows the current user's own avatar data for their posts; anonymous posts keep the post's data.
    public final void refreshVipView() {
        DreamInfo item = model;
        VipImage avatar = (VipImage) rootView;
        // Anonymous posts pass only the post's frame and subscription flag, with no face URL, even
        // when the current user wrote the post.
        if (item.publishType == PublishType.ANONYMOUS.id) {
            avatar.setAvatar(item.frameUrl, item.subscription == 1, 7);
        } else {
            String faceUrl = item.faceUrl;
            String frameUrl = item.frameUrl;
            boolean hasActivity = item.subscription == 1;
            // For the user's own post, the session's avatar, frame and subscription replace the
            // post's copies, so profile changes show without reloading the post.
            if (item.userId == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId) {
                faceUrl = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().avatar;
                frameUrl = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().frameUrl;
                hasActivity = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().subscription == 1;
            }
            avatar.setAvatarWithFrame(faceUrl, 7, frameUrl, hasActivity);
        }
    }

}
