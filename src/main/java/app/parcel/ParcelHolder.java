/*
 * Parcelable that carries a single int across a Parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHolder implements Parcelable {
    public int value;

    public ParcelHolder(Parcel p) {
        // Must read in the same order writeToParcel writes, here the one int.
        this.value = p.readInt();
    }

    public ParcelHolder() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates a typed
     * array of the given size.
     */
    public static final Creator<ParcelHolder> CREATOR = new Creator<ParcelHolder>() {
        @Override
        public ParcelHolder createFromParcel(Parcel source) {
            return new ParcelHolder(source);
        }

        @Override
        public ParcelHolder[] newArray(int size) {
            return new ParcelHolder[size];
        }
    };
}
