/*
 * Bundles an optional draft record and an optional published post into one Parcelable; either may
 * be null, and the Parcel constructor restores them in the order writeToParcel writes them.
 */
package publish;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.CacheRecord;
import app.model2.DreamPost;

/**
 * What PublishActivity is started with (intent extra "argument"): a draft record to reopen, or a
 * published dream to edit, or neither.
 */
public final class PublishArgument implements Parcelable {
    public static final Parcelable.Creator<PublishArgument> CREATOR = new Parcelable.Creator<PublishArgument>() {
        public PublishArgument createFromParcel(Parcel parcel) {
            return new PublishArgument(parcel);
        }

        public PublishArgument[] newArray(int size) {
            return new PublishArgument[size];
        }
    };

    public CacheRecord record;
    public DreamPost post;

    public PublishArgument() {
    }

    public PublishArgument(Parcel parcel) {
        // Each nested Parcelable is read with its own class's loader so the framework can
        // instantiate it; writeParcelable and readParcelable carry a null through as null.
        record = parcel.readParcelable(CacheRecord.class.getClassLoader());
        post = parcel.readParcelable(DreamPost.class.getClassLoader());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(record, flags);
        parcel.writeParcelable(post, flags);
    }

    public final int describeContents() {
        return 0;
    }
}
