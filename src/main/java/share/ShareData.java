/*
 * Shows a profile in two steps: bindContentView first binds a User built from the arguments, then,
 * unless that uid is the signed-in user's, fetches the user's details through
 * RxSchedulers.ioToMain and rebinds the mapped result. ProfileFactory supplies the binders and a
 * ProfileViewModel scope read from the same uid argument. The single outstanding fetch is held in
 * userDisposable, disposed before a new one starts and in onDestroy.
 */
package share;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Bundle;
import android.view.View;

import presenter.ComponentFactory;

import app.api.message.MessageApi;
import app.net.RetrofitClient;
import app.profile2.ProfileBinders;
import app.profile2.ProfileViewModel;
import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.user.User;
import app.user.UserInfo;
import app.user.UserManager;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import request.param.UserParam;
import request.param.UserRequest;

/**
 * A user's profile page: the Me tab for the signed-in user, or another user's page. It shows the
 * uid, name and avatar it is built with at once, then the signed-in user's own data, or another
 * user's as the server gives it (10003).
 */
public class ShareData extends PermissionFragment<ProfileViewModel, User> {
    public static final String KEY_UID = "uid";
    public static final String KEY_NAME = "name";
    public static final String KEY_AVATAR = "avatar";
    public Disposable userDisposable;

    /**
     * Stores uid, name and avatar as arguments so the page can show them at once and the factory
     * can read the uid.
     */
    public static ShareData newInstance(int uid, String name, String avatar) {
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        args.putString(KEY_NAME, name);
        args.putString(KEY_AVATAR, avatar);
        ShareData fragment = new ShareData();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_user;
    }

    /** The page binds its user itself, in bindContentView: no empty first bind. */
    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new ProfileFactory();
    }

    @Override
    public void bindContentView(View contentView) {
        super.bindContentView(contentView);
        Bundle args = getArguments();
        User user = new User();
        // Without arguments the user keeps default fields, so uid stays 0.
        if (args != null) {
            user.uid = args.getInt(KEY_UID);
            user.name = args.getString(KEY_NAME);
            user.avatar = args.getString(KEY_AVATAR);
        }
        UserManager manager = UserManager.Holder.INSTANCE;
        // The signed-in user is bound straight from UserManager with no request; a uid of 0
        // matches only if the current uid is also 0.
        if (user.uid == manager.currentUser().uid) {
            componentFactory.bindModel(manager.currentUser());
            return;
        }
        // Binds the argument fields first so name and avatar appear before the server answers.
        componentFactory.bindModel(user);
        UserRequest request = new UserRequest();
        ((UserParam) request.body).uid = String.valueOf(user.uid);
        // Cancels an earlier fetch if bindContentView runs again, so a stale answer cannot rebind
        // over a newer one.
        if (userDisposable != null) {
            userDisposable.dispose();
        }
        // On success the UserInfo is mapped through toUser and bound; on failure the error's
        // message is toasted, with String.valueOf turning a null message into the text null.
        userDisposable = RxSchedulers.ioToMain(RetrofitClient.create(MessageApi.class).fetchMessageDetail(request))
                .subscribe(response -> componentFactory.bindModel(toUser(response.data)),
                        error -> ToastUtil.toast(getContext(), String.valueOf(error.getMessage())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending fetch from binding or toasting after the fragment is gone.
        if (userDisposable != null) {
            userDisposable.dispose();
        }
    }

    /**
     * Copies fields from the server's names onto User's: userName to name, frameUrl to
     * avatarFrame, subscription to vip.
     */
    public static User toUser(UserInfo info) {
        User user = new User();
        user.uid = info.uid;
        user.name = info.userName;
        user.avatar = info.avatar;
        user.avatarFrame = info.frameUrl;
        user.mood = info.mood;
        user.location = info.location;
        user.vip = info.subscription;
        return user;
    }

    /** The profile's binders, attached to a ProfileViewModel of this fragment. */
    public static final class ProfileFactory extends ComponentFactory<ProfileViewModel, User> {

        public ProfileFactory() {
            super(3);
        }

        @Override
        public final PresenterGroup<ProfileViewModel, User> createGroup() {
            return new ProfileBinders();
        }

        @Override
        public final PresenterScope createScope(BaseFragment owner) {
            ProfileViewModel model = new ProfileViewModel(owner);
            Bundle args = owner.getArguments();
            // Reads the same uid argument bindContentView reads; with no arguments the model's
            // userId is 0.
            model.userId = args == null ? 0 : args.getInt(KEY_UID);
            return model;
        }

        /**
         * The page's own scope hands the model, and the player state the player panel reads, on to
         * getComponent.
         */
        @Override
        public final void shareScope(PresenterScope fragmentScope, PresenterScope groupScope) {
            fragmentScope.register(ProfileViewModel.class, groupScope);
            fragmentScope.register(AppState.class, ((ProfileViewModel) groupScope).loader);
        }
    }
}
