/*
 * Base post model holding a publish type, text, optional audio, an image list and an image source,
 * named for Gson by the SerializedName keys and flattened into an Android Parcel. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Subclasses such as
 * DreamPost append their own fields after these, so a field added here must go at the same
 * position on both sides.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MediaInfo;

import java.util.List;

public class Post implements Parcelable {

    public static final Parcelable.Creator<Post> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Post(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Post[size];
        }
    };

    @com.google.gson.annotations.SerializedName(value = "publishType")
    public int publishType;

    @com.google.gson.annotations.SerializedName(value = "text")
    public String text;

    @com.google.gson.annotations.SerializedName(value = "audio")
    public MediaInfo audio;

    @com.google.gson.annotations.SerializedName(value = "images")
    public List<PostImage> images;

    @com.google.gson.annotations.SerializedName(value = "imageSource")
    public int imageSource;

    public Post() {
    }

    /**
     * The read order must mirror writeToParcel: int, String, Parcelable, typed list, int. A
     * mismatch shifts every later field.
     */
    public Post(Parcel parcel) {
        this.publishType = parcel.readInt();
        this.text = parcel.readString();
        this.audio = (MediaInfo) parcel.readParcelable(MediaInfo.class.getClassLoader());
        // Rebuilds the list through PostImage.CREATOR, which pairs with writeTypedList in
        // writeToParcel.
        this.images = parcel.createTypedArrayList(PostImage.CREATOR);
        this.imageSource = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.publishType);
        parcel.writeString(this.text);
        parcel.writeParcelable(this.audio, flags);
        parcel.writeTypedList(this.images);
        parcel.writeInt(this.imageSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
