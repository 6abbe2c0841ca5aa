/*
 * Carries the dream to share as a Parcelable, so it can be stored in a fragment's arguments; the
 * dream is its only content.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

import app.dream.model.DreamInfo;

/**
 * The share dialog's argument: the dream to share.
 */
public final class ShareResultListener implements Parcelable {
    public static final Creator<ShareResultListener> CREATOR = new Creator<ShareResultListener>() {
        @Override // android.os.Parcelable.Creator
        public final ShareResultListener createFromParcel(Parcel parcel) {
            // Reads the single value that writeToParcel writes, using DreamInfo's class loader so
            // the nested Parcelable class can be found; reads and writes must stay in the same
            // order.
            return new ShareResultListener((DreamInfo) parcel.readParcelable(DreamInfo.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final ShareResultListener[] newArray(int size) {
            return new ShareResultListener[size];
        }
    };
    public final DreamInfo dreamInfo;

    public ShareResultListener(DreamInfo dreamInfo) {
        this.dreamInfo = dreamInfo;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(dreamInfo, flags);
    }
}
