/*
 * Carries one picking session across a Parcel: the picked Marker list, the Token album and the
 * multi-select flag. The Parcel constructor reads the fields in the exact order writeToParcel
 * writes them, and CREATOR builds instances through that constructor.
 */
package parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The pictures picked in one go, the album they were picked from, and whether several could be. */
public final class Batch implements Parcelable {
    public final ArrayList<Marker> items = new ArrayList<>();
    public Token token;
    public boolean multiSelect;

    public Batch() {
    }

    protected Batch(Parcel in) {
        in.readTypedList(items, Marker.CREATOR);
        token = in.readParcelable(Token.class.getClassLoader());
        // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        multiSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeParcelable(token, flags);
        dest.writeByte((byte) (multiSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Batch> CREATOR = new Creator<Batch>() {
        @Override
        public Batch createFromParcel(Parcel in) {
            return new Batch(in);
        }

        @Override
        public Batch[] newArray(int size) {
            return new Batch[size];
        }
    };
}
