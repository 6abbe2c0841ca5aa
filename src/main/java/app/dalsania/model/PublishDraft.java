/*
 * Parcelable holder for a publish draft: an image, its text, and a width and height. The Parcel
 * constructor reads image, text, width, height in exactly the order writeToParcel writes them;
 * changing one side without the other misreads every following field.
 */
package app.dalsania.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dream.model.DreamInfo;

public final class PublishDraft implements Parcelable {
    public DreamInfo image;
    public String text;
    public int width;
    public int height;

    public PublishDraft(Parcel in) {
        image = in.readParcelable(DreamInfo.class.getClassLoader());
        text = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public PublishDraft() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(text);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild drafts and arrays of them from a Parcel.
     */
    public static final Creator<PublishDraft> CREATOR = new Creator<PublishDraft>() {
        @Override
        public PublishDraft createFromParcel(Parcel in) {
            return new PublishDraft(in);
        }

        @Override
        public PublishDraft[] newArray(int size) {
            return new PublishDraft[size];
        }
    };
}
