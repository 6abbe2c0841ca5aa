/*
 * Carries one int count across a Parcel. writeToParcel writes it and the Parcel constructor reads
 * it back, so any added field must be written and read in the same order.
 */
package counter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCounter implements Parcelable {
    public int count;

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<ParcelableCounter> CREATOR = new Creator<ParcelableCounter>() {

        public ParcelableCounter createFromParcel(Parcel parcel) {
            return new ParcelableCounter(parcel);
        }

        public ParcelableCounter[] newArray(int size) {
            return new ParcelableCounter[size];
        }
    };

    public ParcelableCounter(Parcel parcel) {
        count = parcel.readInt();
    }

    public ParcelableCounter() {}

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
