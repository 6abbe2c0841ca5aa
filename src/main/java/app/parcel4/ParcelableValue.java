/*
 * Carries a single int through a Parcel. writeToParcel writes value, and CREATOR rebuilds the
 * object through the Parcel constructor, which reads it back, so both sides must keep the same
 * field order.
 */
package app.parcel4;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValue implements Parcelable {
    public int value;
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableValue(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableValue[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
    }

    /**
     * Reads exactly one int to match writeToParcel; any field added later must be read here in the
     * same position it is written.
     */
    public ParcelableValue(Parcel input) {
        this.value = input.readInt();
    }

    public ParcelableValue() {
    }
}
