/*
 * Keeps the signed-in user in memory and in MMKV as Gson JSON under "login_info", and publishes
 * parts of it through LiveValue fields. loadUserInfo fills the shared currentUser from storage
 * while its uid is 0; setUserInfo writes storage, overwrites currentUser and then pushes the user,
 * avatar, name and mood out. The static helpers and holder classes all reach one eagerly created
 * instance.
 */
package app.user;

import android.text.TextUtils;

import app.dream.model.DreamInfo;

import app.json.JsonAdapters;

import app.live.LiveValue;

import com.tencent.mmkv.MMKV;

public final class UserSessionManager {

  public final LiveValue<String>     avatarValue   = new LiveValue<>();
  public final LiveValue<String>     emailValue    = new LiveValue<>();
  public final LiveValue<Integer>    uidValue      = new LiveValue<>();
  public final LiveValue<String>     userNameValue = new LiveValue<>();
  public final LiveValue<String>     moodValue     = new LiveValue<>();
  public final LiveValue<String>     tokenValue    = new LiveValue<>();
  public final LiveValue<String>     planValue     = new LiveValue<>();
  public final LiveValue<DreamInfo>  settingsValue = new LiveValue<>();
  public final LiveValue<UserInfo>   userValue     = new LiveValue<>();
  public final UserInfo              currentUser   = new UserInfo();
  /** The names other callers give the same values: the signed-in user, its nickname, and the
   * phone (tokenValue) and email (planValue) that the bind screens publish. */
  public final UserInfo              userInfo      = currentUser;
  public final LiveValue<String>     nicknameValue = userNameValue;
  /**
   * A field and the static method below share the name saveLoginInfo; Java tells them apart by
   * call syntax.
   */
  public final LiveValue<String>     saveLoginInfo = userNameValue;
  public final LiveValue<String>     phoneUpdates  = tokenValue;
  public final LiveValue<String>     emailUpdates  = planValue;
  public static final UserSessionManager instance = new UserSessionManager();

  /**
   * Null removes the stored entry, so loadUserInfo then has nothing to restore; only storage
   * changes, not currentUser or the LiveValues.
   */
  public static void saveLoginInfo(UserInfo userInfo) {
    if (userInfo == null) {
      MMKV.defaultMMKV().remove("login_info");
    } else {
      MMKV.defaultMMKV().encode("login_info", JsonAdapters.GsonHolder.gson.toJson(userInfo));
    }
  }

  public final void decrementUsage(boolean isChat) {
    // loadUserInfo always returns currentUser, so the in-memory counts drop too; no LiveValue is
    // updated and the counts can go below zero.
    UserInfo loginUser = loadUserInfo();
    if (loginUser != null) {
      if (isChat) {
        loginUser.chatCount--;
      } else {
        loginUser.drawCount--;
      }
      saveLoginInfo(loginUser);
    }
  }

  public final UserInfo loadUserInfo() {
    // Storage is read only while uid is 0, so once a nonzero uid is loaded later calls skip MMKV;
    // callers get the shared object itself, so changes they make alter the session.
    if (currentUser.uid == 0) {
      String json = MMKV.defaultMMKV().decodeString("login_info");
      if (!TextUtils.isEmpty(json)) {
        UserInfo userInfo = (UserInfo) JsonAdapters.GsonHolder.gson.fromJson(json, UserInfo.class);
        if (userInfo != null) {
          currentUser.copyFrom(userInfo);
        }
      }
    }
    return currentUser;
  }

  /** The signed-in user; its id is 0 while nobody is signed in. */
  public final UserInfo getUser() {
    return loadUserInfo();
  }

  public final boolean isSubscribed() {
    UserInfo loginUser = loadUserInfo();
    // Only a subscription value of exactly 1 counts; a signed-out user has 0.
    return loginUser != null && loginUser.subscription == 1;
  }

  public final void setUserInfo(UserInfo userInfo) {
    // Storage and currentUser are updated before any LiveValue is set; with null, userValue gets
    // null and the avatar, name and mood values get null from the cleared fields.
    saveLoginInfo(userInfo);
    currentUser.copyFrom(userInfo);
    userValue.setValue(userInfo);
    avatarValue.setValue(currentUser.avatar);
    userNameValue.setValue(currentUser.userName);
    moodValue.setValue(currentUser.mood);
  }

  /** Persists the user and publishes it, as setUserInfo does; null signs out. */
  public static void saveUserInfo(UserInfo userInfo) {
    SingletonHolder.INSTANCE.setUserInfo(userInfo);
  }

  /** Persists the user without publishing it. */
  public static void persistUser(UserInfo userInfo) {
    saveLoginInfo(userInfo);
  }

  public final void setUser(UserInfo userInfo) {
    setUserInfo(userInfo);
  }

  public final void updateUserInfo(UserInfo userInfo) {
    setUserInfo(userInfo);
  }

  public final UserInfo getCurrentUser() {
    return loadUserInfo();
  }

  public static final class SingletonHolder {
    /**
     * Reading instance runs UserSessionManager's static setup first if needed, so this is the same
     * object.
     */
    public static final UserSessionManager INSTANCE = instance;
  }

  /** The same session, as most callers reach it. */
  public static final class Holder {
    public static final UserSessionManager INSTANCE = SingletonHolder.INSTANCE;
  }
}
