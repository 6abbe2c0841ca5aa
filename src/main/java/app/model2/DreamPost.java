/*
 * A Post that also carries a DreamInfo, which Gson maps under the key "dream" and Android passes
 * as a Parcelable. Writing puts the Post fields first and then the dream, and reading calls the
 * Post constructor first and then reads the dream, so both sides use the same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dream.model.DreamInfo;

public class DreamPost extends Post {

    public static final Parcelable.Creator<DreamPost> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DreamPost(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DreamPost[size];
        }
    };

    @com.google.gson.annotations.SerializedName(value = "dream")
    public final DreamInfo dream;

    public DreamPost(DreamInfo dream) {
        this.dream = dream;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay after super.writeToParcel, because the parcel constructor reads every Post
        // field before it reads the dream.
        parcel.writeParcelable(this.dream, flags);
    }

    public DreamPost(Parcel parcel) {
        super(parcel);
        this.dream = (DreamInfo) parcel.readParcelable(DreamInfo.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
