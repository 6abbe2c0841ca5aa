package parcel2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: title is its file path, note the album it lies in, x its own aspect ratio and
 * y the aspect ratio it is shown or cropped at.
 */
public final class Marker implements Parcelable {
    public String title;
    public String note;
    public float x;
    public float y;

    public Marker() {
    }

    protected Marker(Parcel in) {
        title = in.readString();
        note = in.readString();
        x = in.readFloat();
        y = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(note);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Marker> CREATOR = new Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel in) {
            return new Marker(in);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };
}
