/*
 * Parcelable holder for a draft with an optional image, video and text. The Parcel constructor
 * reads fields in the same order writeToParcel writes them, image, video, then text, so any new
 * field must be added to both at the same position.
 */
package app.dalsania.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dream.model.DreamInfo;
import video.VideoModel;

public final class MediaDraft implements Parcelable {
    public DreamInfo image;
    public VideoModel video;
    public String text;

    public MediaDraft(Parcel in) {
        image = in.readParcelable(DreamInfo.class.getClassLoader());
        video = in.readParcelable(VideoModel.class.getClassLoader());
        text = in.readString();
    }

    public MediaDraft() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeParcelable(video, flags);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MediaDraft> CREATOR = new Creator<MediaDraft>() {
        @Override
        public MediaDraft createFromParcel(Parcel in) {
            return new MediaDraft(in);
        }

        @Override
        public MediaDraft[] newArray(int size) {
            return new MediaDraft[size];
        }
    };
}
