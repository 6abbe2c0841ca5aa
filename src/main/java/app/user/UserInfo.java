package app.user;

import ae.b_2;

public class UserInfo {

  @b_2("user_name")      public String userName;
  @b_2("email")          public String email;
  @b_2("phone")          public String phone;
  /**
   * UserSessionManager treats uid 0 as "no user loaded" and rereads storage.
   */
  @b_2("uid")            public int    uid;
  /**
   * This is separate from uid; nothing here reads it.
   */
  @b_2("id")             public int    userId;
  @b_2("avatar")         public String avatar;
  @b_2("token")          public String token;
  @b_2("login_time")     public String loginTime;
  @b_2("login_ip")       public String loginIp;
  @b_2("location")       public String location;
  @b_2("mood")           public String mood;
  @b_2("new_message_comment")
  public        int    newCommentCount;
  @b_2("new_message_system")
  public        int    newSystemMessageCount;
  //1代表已经订阅
  @b_2("subscription")   public int    subscription;
  @b_2("plan")           public String plan;
  @b_2("plan_icon")      public String planIcon;
  @b_2("expires_date")   public String expiresDate;
  /**
   * Decremented locally by decrementUsage after each use, in step with draw_count.
   */
  @b_2("chat_count")     public int    chatCount;
  @b_2("draw_count")     public int    drawCount;
  //隐私锁开关
  @b_2("privacy_lock")
  public        int    privacyLock;
  @b_2("privacy_pass")   public String privacyPass;
  @b_2("privacy_timeout")
  public        int    privacyTimeout;
  @b_2("fontsize")       public int    fontSize;
  @b_2("frame_url")      public String frameUrl;

  /**
   * Shallow field-by-field copy. Null resets every field to null or 0, which is the same as a
   * logged-out user. A new field must go in both branches, or it survives a reset or is never
   * copied.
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
