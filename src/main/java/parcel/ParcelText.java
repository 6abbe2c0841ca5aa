/*
 * Carries one nullable string across a Parcel: writeToParcel writes it and the Parcel constructor
 * reads it back in the same single step, and CREATOR builds instances through that constructor.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelText implements Parcelable {

    public static final Creator<ParcelText> CREATOR = new Creator() {

        public ParcelText createFromParcel(Parcel in) {
            return new ParcelText(in);
        }

        public ParcelText[] newArray(int size) {
            return new ParcelText[size];
        }
    };

    public String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(text);
    }

    public ParcelText(final Parcel in) {
        this.text = in.readString();
    }

    public ParcelText() {
    }
}
