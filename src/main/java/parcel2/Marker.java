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

    /** The same picture, whichever album query loaded it: the picked list finds it by its file and album. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && java.util.Objects.equals(title, ((Marker) other).title)
                && java.util.Objects.equals(note, ((Marker) other).note);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, note);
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
