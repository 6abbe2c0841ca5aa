/*
 * RatioInfo is a Parcelable pair of a float ratio and an int level, written and read as a float
 * followed by an int.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RatioInfo implements Parcelable {
    public static final Creator<RatioInfo> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new RatioInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new RatioInfo[i];
        }
    };

    public float ratio;

    public int level;

    public RatioInfo() {
    }

    /**
     * Must read ratio before level, matching writeToParcel; swapping the two reads would misread
     * the parcel bytes.
     */
    public RatioInfo(Parcel parcel) {
        ratio = parcel.readFloat();
        level = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(ratio);
        parcel.writeInt(level);
    }
}
