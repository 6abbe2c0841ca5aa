package app.belmetra.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What opens a dream's page: first is the dream's id, second the comment it was opened from
 * (BelmeTraNavigator puts it as the activity's "argument").
 */
public final class BelmeTraParams implements Parcelable {

    public static final Creator<BelmeTraParams> CREATOR = new Creator<BelmeTraParams>() {
        @Override
        public BelmeTraParams createFromParcel(Parcel in) {
            return new BelmeTraParams(in);
        }

        @Override
        public BelmeTraParams[] newArray(int size) {
            return new BelmeTraParams[size];
        }
    };

    public int first;
    public int second;

    public BelmeTraParams() {
    }

    public BelmeTraParams(Parcel in) {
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
