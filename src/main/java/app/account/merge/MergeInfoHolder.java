/*
 * Carries one BindInfo through a Parcel: writeToParcel writes it as a single nested parcelable,
 * and CREATOR reads it back from that same slot, so the two sides must change together.
 */
package app.account.merge;

import android.os.Parcel;
import android.os.Parcelable;

import model.account.BindInfo;

/** The argument of the merge screen: the account that already holds the phone or email. */
public final class MergeInfoHolder implements Parcelable {
    public static final Creator<MergeInfoHolder> CREATOR = new Creator<MergeInfoHolder>() {
        @Override
        public MergeInfoHolder createFromParcel(Parcel source) {
            // BindInfo's own class loader lets readParcelable find that class when unmarshalling,
            // and a null bindInfo comes back as null.
            return new MergeInfoHolder((BindInfo) source.readParcelable(BindInfo.class.getClassLoader()));
        }

        @Override
        public MergeInfoHolder[] newArray(int size) {
            return new MergeInfoHolder[size];
        }
    };

    public final BindInfo bindInfo;

    public MergeInfoHolder(BindInfo bindInfo) {
        this.bindInfo = bindInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bindInfo, flags);
    }
}
