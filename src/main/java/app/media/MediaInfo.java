/*
 * Carries a media path and duration, with Gson names "path" and "duration" for JSON, and is
 * Parcelable so it can be put into a Bundle or Intent.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {

    @SerializedName("path")
    public String path;

    @SerializedName("duration")
    public long duration;

    /**
     * Must read in the same order writeToParcel writes: the string first, then the long.
     */
    public MediaInfo(Parcel in) {
        path = in.readString();
        duration = in.readLong();
    }

    /**
     * No-argument constructor for plain creation and for Gson.
     */
    public MediaInfo() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public final MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public final MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
