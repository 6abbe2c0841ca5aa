/*
 * Describes an album and survives a Parcel round trip: label and key are fixed once built, while
 * count is left at 0 by the public constructor and can be set afterwards. The Parcel constructor
 * reads label, key and count in the order writeToParcel writes them.
 */
package parcel2;

import android.os.Parcel;
import android.os.Parcelable;

/** An album of pictures: its shown label, its key (null for all pictures) and how many it holds. */
public final class Token implements Parcelable {
    public final String label;
    public final String key;
    public int count;

    public Token(String label, String key) {
        this.label = label;
        this.key = key;
    }

    protected Token(Parcel in) {
        label = in.readString();
        // key may be null here, since writeString and readString carry null through.
        key = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(key);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
