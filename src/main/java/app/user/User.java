package app.user;

import com.google.gson.annotations.SerializedName;

/** A user's profile as the profile page shows it. */
public class User {

    @SerializedName("uid")        public int    uid;
    @SerializedName("user_name")  public String name;
    @SerializedName("avatar")     public String avatar;
    @SerializedName("frame_url")  public String avatarFrame;
    @SerializedName("mood")       public String mood;
    @SerializedName("location")   public String location;
    /** 1 for a subscribed (VIP) user. */
    @SerializedName("subscription")
    public int vip;
}
