package app.user;

import app.live.LiveValue;
import app.livedata.LiveCounter;
import app.observable.ReadableValue;

import user.UserState;

/**
 * The signed-in user as the profile and account code reads it. The session itself is
 * UserSessionManager (stored under login_info); this follows it, so a user set on either side is
 * the one both give.
 */
public final class UserManager {

    public static final class Holder {
        public static final UserManager INSTANCE = new UserManager();
    }

    /** The signed-in user; {@code userState} is the same object. */
    public final UserState user = new UserState();
    public final UserState userState = user;
    public final ReadableValue<String> name = new ReadableValue<>();
    public final ReadableValue<String> mood = new ReadableValue<>();
    public final ReadableValue<String> avatar = new ReadableValue<>();
    public final ReadableValue<String> avatarFrame = new ReadableValue<>();
    /** The subscription value; 1 is VIP. */
    public final LiveCounter subscriptionState = new LiveCounter();
    public final LiveCounter vipState = subscriptionState;
    public final LiveValue<UserInfo> userChange = new LiveValue<>();

    private UserManager() {
        UserSessionManager session = UserSessionManager.SingletonHolder.INSTANCE;
        follow(session.loadUserInfo());
        session.userValue.source.add(new LiveValue.Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                follow(userInfo);
            }
        });
    }

    private void follow(UserInfo userInfo) {
        if (userInfo != user) {
            user.copyFrom(userInfo);
        }
        name.setValue(user.userName);
        mood.setValue(user.mood);
        avatar.setValue(user.avatar);
        avatarFrame.setValue(user.frameUrl);
        subscriptionState.set(user.subscription);
    }

    /** Stores the user as the session's (null signs out). */
    public static void save(UserInfo userInfo) {
        UserSessionManager.SingletonHolder.INSTANCE.setUserInfo(userInfo);
    }

    public final void setUser(UserInfo userInfo) {
        save(userInfo);
    }

    public final boolean isVip() {
        return user.subscription == 1;
    }

    /** The signed-in user as a profile. */
    public final User currentUser() {
        User profile = new User();
        profile.uid = user.uid;
        profile.name = user.userName;
        profile.avatar = user.avatar;
        profile.avatarFrame = user.frameUrl;
        profile.mood = user.mood;
        profile.location = user.location;
        profile.vip = user.subscription;
        return profile;
    }

    public final User getProfile() {
        return currentUser();
    }
}
