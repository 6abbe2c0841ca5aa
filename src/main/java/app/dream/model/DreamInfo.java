/*
 * Dream record that Gson reads from JSON and that passes between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one fixed order, with
 * booleans as single bytes and the photo and voice lists as Gson JSON strings, so the two must
 * change together.
 */
package app.dream.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DreamInfo implements Parcelable {
    /**
     * Android calls this creator to rebuild a DreamInfo from a parcel or to size an array of them.
     */
    public static final Creator<DreamInfo> CREATOR = new Creator<DreamInfo>() {
        @Override // android.os.Parcelable.Creator
        public final DreamInfo createFromParcel(Parcel parcel) {
            return new DreamInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final DreamInfo[] newArray(int size) {
            return new DreamInfo[size];
        }
    };
    @SerializedName("content")
    public String content;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("dream_id")
    public int dreamId;
    @SerializedName("email")
    public String email;
    @SerializedName("face_url")
    public String faceUrl;
    @SerializedName("frame_url")
    public String frameUrl;
    @SerializedName("is_complaint")
    public int isComplaint;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("remove_days")
    public int removeDays;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("subscription")
    public int subscription;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_name")
    public String userName;
    /**
     * Has no SerializedName, so Gson matches the field name itself; Gson builds objects through
     * the no-argument constructor, so JSON without this key leaves it true.
     */
    public boolean isVisible = true;
    @SerializedName("photo_list")
    public List<DreamPhoto> photoList = null;
    @SerializedName("voice_list")
    public List<DreamVoice> voiceList = null;
    /**
     * Filled from publish_type, or from publish when that key appears instead.
     */
    @SerializedName(alternate = "publish", value = "publish_type")
    public int publishType = 0;
    /** The count the compose screen takes over when it edits this dream (PublishController). */
    public int count;

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format: the constructor reads the same sequence, and a swapped
        // or missing field shifts every later read.
        parcel.writeInt(this.dreamId);
        parcel.writeInt(this.publishType);
        parcel.writeString(this.content);
        parcel.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        parcel.writeString(this.createTime);
        parcel.writeInt(this.userId);
        parcel.writeString(this.userName);
        parcel.writeString(this.email);
        parcel.writeString(this.faceUrl);
        parcel.writeString(this.shareUrl);
        parcel.writeInt(this.subscription);
        parcel.writeString(this.frameUrl);
        parcel.writeInt(this.removeDays);
        parcel.writeInt(this.isComplaint);
        parcel.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        // A fresh Gson is used for each list; a null list is written as the JSON text null and
        // read back as null.
        parcel.writeString(new Gson().toJson(this.photoList));
        parcel.writeString(new Gson().toJson(this.voiceList));
        parcel.writeInt(this.count);
    }

    public DreamInfo() {
    }

    public DreamInfo(Parcel parcel) {
        this.dreamId = parcel.readInt();
        this.publishType = parcel.readInt();
        this.content = parcel.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.isFavorite = parcel.readByte() != 0;
        this.createTime = parcel.readString();
        this.userId = parcel.readInt();
        this.userName = parcel.readString();
        this.email = parcel.readString();
        this.faceUrl = parcel.readString();
        this.shareUrl = parcel.readString();
        this.subscription = parcel.readInt();
        this.frameUrl = parcel.readString();
        this.removeDays = parcel.readInt();
        this.isComplaint = parcel.readInt();
        this.isVisible = parcel.readByte() != 0;
        // The anonymous TypeToken keeps the element type, so Gson builds DreamPhoto objects rather
        // than maps.
        this.photoList = new Gson().fromJson(parcel.readString(), new TypeToken<List<DreamPhoto>>() {
        }.getType());
        this.voiceList = new Gson().fromJson(parcel.readString(), new TypeToken<List<DreamVoice>>() {
        }.getType());
        this.count = parcel.readInt();
    }
}
