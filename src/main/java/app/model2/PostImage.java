/*
 * One image in a post: its path, a raw and a current aspect ratio, and a flag for a temporary
 * file. Gson maps the fields by their SerializedName keys. The Parcelable pair writes and reads a
 * string, two floats and a byte in one fixed order, and Post relies on this through CREATOR when
 * it rebuilds its image list.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class PostImage implements Parcelable {

    public static final Parcelable.Creator<PostImage> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new PostImage(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PostImage[size];
        }
    };

    @com.google.gson.annotations.SerializedName(value = "isTempFile")
    public boolean isTempFile;

    @com.google.gson.annotations.SerializedName(value = "path")
    public String path;

    @com.google.gson.annotations.SerializedName(value = "rawAspectRatio")
    public float rawAspectRatio;

    @com.google.gson.annotations.SerializedName(value = "aspectRatio")
    public float aspectRatio;

    public PostImage() {

    }

    /**
     * Reads path, rawAspectRatio, aspectRatio, isTempFile in the order writeToParcel writes them.
     */
    public PostImage(Parcel parcel) {
        this.path = parcel.readString();
        this.rawAspectRatio = parcel.readFloat();
        this.aspectRatio = parcel.readFloat();
        this.isTempFile = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeFloat(this.rawAspectRatio);
        parcel.writeFloat(this.aspectRatio);
        // The flag is written as byte 1 for true and 0 for false, and the constructor reads any
        // nonzero byte as true.
        parcel.writeByte((byte) (this.isTempFile ? 1 : 0));
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
