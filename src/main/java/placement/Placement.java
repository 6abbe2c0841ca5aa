/*
 * Packs the tab id, filter id and keyword into one Parcelable so they travel together; CREATOR
 * rebuilds an instance by reading the fields in the order writeToParcel wrote them.
 */
package placement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search result list's argument: the SearchTab id, the SearchFilter id and the keyword (label).
 */
public final class Placement implements Parcelable {
    public static final Creator<Placement> CREATOR = new Creator<Placement>() {
        @Override // android.os.Parcelable.Creator
        public final Placement createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run tabId, filterId, label,
            // matching the write order; swapping the two ints would quietly exchange tab and
            // filter.
            return new Placement(parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Placement[] newArray(int size) {
            return new Placement[size];
        }
    };
    public final int tabId;
    public final int filterId;
    public final String label;

    public Placement(int tabId, int filterId, String label) {
        this.tabId = tabId;
        this.filterId = filterId;
        this.label = label;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(tabId);
        parcel.writeInt(filterId);
        parcel.writeString(label);
    }
}
