package app.belmetra.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The dream page fragment's argument, copied by BelmeTraActivity from its BelmeTraParams: first
 * is the dream's id, which the page loads.
 */
public final class BelmeTraArgs implements Parcelable {

    public static final Creator<BelmeTraArgs> CREATOR = new Creator<BelmeTraArgs>() {
        @Override
        public BelmeTraArgs createFromParcel(Parcel in) {
            return new BelmeTraArgs(in);
        }

        @Override
        public BelmeTraArgs[] newArray(int size) {
            return new BelmeTraArgs[size];
        }
    };

    public int first;
    public int second;

    public BelmeTraArgs() {
    }

    public BelmeTraArgs(Parcel in) {
        first = in.readInt();
        second = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
    }
}
