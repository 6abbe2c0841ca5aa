/*
 * Gson model of a user, each field bound to a JSON key by @SerializedName; copyFrom overwrites
 * every field in place so one shared instance can be refreshed or cleared.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

  /**
   * Public non-final fields let Gson fill them by reflection and let copyFrom overwrite them.
   */
  @SerializedName("user_name")      public String userName;
  @SerializedName("email")          public String email;
  @SerializedName("phone")          public String phone;
  /**
   * uid and userId come from different keys, "uid" and "id"; UserSessionManager treats uid 0 as no
   * user loaded.
   */
  @SerializedName("uid")            public int    uid;
  @SerializedName("id")             public int    userId;
  @SerializedName("avatar")         public String avatar;
  @SerializedName("token")          public String token;
  @SerializedName("login_time")     public String loginTime;
  @SerializedName("login_ip")       public String loginIp;
  @SerializedName("location")       public String location;
  @SerializedName("mood")           public String mood;
  @SerializedName("new_message_comment")
  public        int    newCommentCount;
  @SerializedName("new_message_system")
  public        int    newSystemMessageCount;
  //1代表已经订阅
  @SerializedName("subscription")   public int    subscription;
  @SerializedName("plan")           public String plan;
  @SerializedName("plan_icon")      public String planIcon;
  @SerializedName("expires_date")   public String expiresDate;
  /**
   * UserSessionManager.decrementUsage lowers these counts locally and re-persists the user.
   */
  @SerializedName("chat_count")     public int    chatCount;
  @SerializedName("draw_count")     public int    drawCount;
  //隐私锁开关
  @SerializedName("privacy_lock")
  public        int    privacyLock;
  @SerializedName("privacy_pass")   public String privacyPass;
  @SerializedName("privacy_timeout")
  public        int    privacyTimeout;
  @SerializedName("fontsize")       public int    fontSize;
  @SerializedName("frame_url")      public String frameUrl;

  /**
   * Null resets every field to null or 0, which sets uid to 0 and so makes UserSessionManager
   * treat the session as signed out. Otherwise this is a shallow field-by-field copy; a new field
   * must be added to both branches or it keeps its old value.
   */
  public final void copyFrom(UserInfo other) {
    if (other == null) {
      userName = null;
      email = null;
      phone = null;
      uid = 0;
      userId = 0;
      avatar = null;
      token = null;
      loginTime = null;
      loginIp = null;
      location = null;
      mood = null;
      newCommentCount = 0;
      newSystemMessageCount = 0;
      subscription = 0;
      plan = null;
      planIcon = null;
      expiresDate = null;
      chatCount = 0;
      drawCount = 0;
      privacyLock = 0;
      privacyPass = null;
      privacyTimeout = 0;
      fontSize = 0;
      frameUrl = null;
    } else {
      userName = other.userName;
      email = other.email;
      phone = other.phone;
      uid = other.uid;
      userId = other.userId;
      avatar = other.avatar;
      token = other.token;
      loginTime = other.loginTime;
      loginIp = other.loginIp;
      location = other.location;
      mood = other.mood;
      newCommentCount = other.newCommentCount;
      newSystemMessageCount = other.newSystemMessageCount;
      subscription = other.subscription;
      plan = other.plan;
      planIcon = other.planIcon;
      expiresDate = other.expiresDate;
      chatCount = other.chatCount;
      drawCount = other.drawCount;
      privacyLock = other.privacyLock;
      privacyPass = other.privacyPass;
      privacyTimeout = other.privacyTimeout;
      fontSize = other.fontSize;
      frameUrl = other.frameUrl;
    }
  }
}
