/*
 * Parcelable wrapper for a single String that may be null.
 */
package app.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableText implements Parcelable {
    public String text;

    public ParcelableText() {
    }

    public ParcelableText(Parcel in) {
        // Reads the one string written by writeToParcel, and the two must stay in step.
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public static final Creator<ParcelableText> CREATOR = new Creator<ParcelableText>() {
        @Override
        public ParcelableText createFromParcel(Parcel in) {
            return new ParcelableText(in);
        }

        @Override
        public ParcelableText[] newArray(int size) {
            return new ParcelableText[size];
        }
    };
}
