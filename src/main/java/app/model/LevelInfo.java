/*
 * LevelInfo is a Parcelable pair of a float scale and an int index, written and read as a float
 * followed by an int.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LevelInfo implements Parcelable {
    public static final Creator<LevelInfo> CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new LevelInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LevelInfo[i];
        }
    };


    public float scale;

    public int index;

    public LevelInfo() {
    }

    /**
     * Must read scale before index, matching writeToParcel; swapping the two reads would misread
     * the parcel bytes.
     */
    public LevelInfo(Parcel parcel) {
        scale = parcel.readFloat();
        index = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(scale);
        parcel.writeInt(index);
    }
}
