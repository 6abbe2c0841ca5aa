/*
 * Wraps one int so it can travel in a Bundle or Intent as a Parcelable: writeToParcel writes the
 * value and CREATOR reads it back into a new Id.
 */
package placement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search page's argument: the id of its SearchTab.
 */
public final class Id implements Parcelable {
    public static final Creator<Id> CREATOR = new Creator<Id>() {
        @Override // android.os.Parcelable.Creator
        public final Id createFromParcel(Parcel parcel) {
            // Reads the single int that writeToParcel wrote, so a change to one must be matched in
            // the other.
            return new Id(parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Id[] newArray(int size) {
            return new Id[size];
        }
    };
    public final int value;

    public Id(int value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
    }
}
