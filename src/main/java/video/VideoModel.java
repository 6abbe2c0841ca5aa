/*
 * Gson fills these fields from a server comment object by their SerializedName keys, and the
 * Parcelable half copies the same fields, nested replies included, into a Parcel and back out. The
 * Parcel constructor and writeToParcel must keep one field order and one encoding per field,
 * because a Parcel is read back by position, not by name; adding a field means adding it at the
 * same place in both.
 */
package video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One comment of a dream as the server sends it (30001, 30002, 30003): a top-level comment has
 * parentId 0 and carries its replies in children.
 */
public class VideoModel implements Parcelable {
    /**
     * Android's Parcel APIs use CREATOR to rebuild this type, and the Parcel constructor also
     * passes it in to rebuild each nested reply.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override // android.os.Parcelable.Creator
        public final VideoModel createFromParcel(Parcel parcel) {
            return new VideoModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
    @SerializedName("id")
    public int id;
    @SerializedName("parent_id")
    public int parentId;
    @SerializedName("dream_id")
    public int videoId;
    @SerializedName("content")
    public String content;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("frame_url")
    public String frameUrl;
    @SerializedName("create_time")
    public String createTime;
    /**
     * The JSON keys, not the field names, decide what Gson binds: like_count lands in value and
     * is_like in shared.
     */
    @SerializedName("like_count")
    public int value;
    @SerializedName("is_like")
    public boolean shared;
    @SerializedName("anonymous")
    public boolean anonymous;
    @SerializedName("reply_id")
    public int sourceId;
    @SerializedName("reply_user")
    public String mediaName;
    @SerializedName("reply_user_url")
    public String mediaAvatar;
    @SerializedName("children")
    public List<VideoModel> children;
    /**
     * Without a SerializedName, Gson binds this only from a key spelled authorLabel; it still
     * survives parceling because both halves copy it last.
     */
    public String authorLabel;

    public VideoModel() {
    }

    public VideoModel(Parcel parcel) {
        id = parcel.readInt();
        parentId = parcel.readInt();
        videoId = parcel.readInt();
        content = parcel.readString();
        userId = parcel.readInt();
        userName = parcel.readString();
        avatar = parcel.readString();
        frameUrl = parcel.readString();
        createTime = parcel.readString();
        value = parcel.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        shared = parcel.readByte() != 0;
        anonymous = parcel.readByte() != 0;
        sourceId = parcel.readInt();
        mediaName = parcel.readString();
        mediaAvatar = parcel.readString();
        // Reads the replies recursively with CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        children = parcel.createTypedArrayList(CREATOR);
        authorLabel = parcel.readString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(parentId);
        parcel.writeInt(videoId);
        parcel.writeString(content);
        parcel.writeInt(userId);
        parcel.writeString(userName);
        parcel.writeString(avatar);
        parcel.writeString(frameUrl);
        parcel.writeString(createTime);
        parcel.writeInt(value);
        parcel.writeByte(shared ? (byte) 1 : 0);
        parcel.writeByte(anonymous ? (byte) 1 : 0);
        parcel.writeInt(sourceId);
        parcel.writeString(mediaName);
        parcel.writeString(mediaAvatar);
        parcel.writeTypedList(children);
        parcel.writeString(authorLabel);
    }
}
