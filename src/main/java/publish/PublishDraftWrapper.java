/*
 * Holds a draft CacheRecord and a DreamPost, either of which may be null, and moves them through a
 * Parcel; CREATOR and the Parcel constructor read them back in the order writeToParcel writes
 * them.
 */
package publish;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.CacheRecord;
import app.model2.DreamPost;

/**
 * The publish screen's argument: the draft it reopens, or the published dream it edits, or
 * neither for new content.
 */
public final class PublishDraftWrapper implements Parcelable {
    public static final Parcelable.Creator<PublishDraftWrapper> CREATOR = new Parcelable.Creator<PublishDraftWrapper>() {
        public PublishDraftWrapper createFromParcel(Parcel parcel) {
            return new PublishDraftWrapper(parcel);
        }

        public PublishDraftWrapper[] newArray(int size) {
            return new PublishDraftWrapper[size];
        }
    };

    public CacheRecord cacheRecord;
    public DreamPost dreamPost;

    public PublishDraftWrapper() {
    }

    public PublishDraftWrapper(Parcel parcel) {
        // Reads cacheRecord then dreamPost, the order writeToParcel writes them; a null written by
        // writeParcelable reads back as null, so an empty wrapper stays empty after the round
        // trip.
        cacheRecord = parcel.readParcelable(CacheRecord.class.getClassLoader());
        dreamPost = parcel.readParcelable(DreamPost.class.getClassLoader());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(cacheRecord, flags);
        parcel.writeParcelable(dreamPost, flags);
    }

    public final int describeContents() {
        return 0;
    }
}
