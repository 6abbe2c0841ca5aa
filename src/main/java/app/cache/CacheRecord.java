/*
 * CacheRecord is a Post that also carries a record id, a last-modify time and a user id. Gson maps
 * these from "id", "lastModify" and "uid", and they travel through a Parcel after the fields Post
 * writes. Equality and hashing use recordId alone, so a hash set keeps one record per id.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.Post;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class CacheRecord extends Post {
    /**
     * Rebuilds records through the Parcel constructor, and newArray returns a typed array of the
     * requested size.
     */
    public static final Parcelable.Creator<CacheRecord> CREATOR = new Parcelable.Creator() {

        public final Object createFromParcel(Parcel parcel) {
            return new CacheRecord(parcel);
        }

        public final Object[] newArray(int i) {
            return new CacheRecord[i];
        }
    };

    @SerializedName("id")
    public String recordId;
    @SerializedName("lastModify")
    public long lastModifyTime;
    @SerializedName("uid")
    public int userId;

    public CacheRecord() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Records with the same recordId are equal even if their time or user differs. Two null
        // recordIds are equal.
        return Objects.equals(this.recordId, ((CacheRecord) obj).recordId);
    }

    @Override
    public final int hashCode() {
        // Hashes only recordId, so records that are equal by id get equal hashes; a null id hashes
        // to a fixed value.
        return Objects.hash(this.recordId);
    }

    /**
     * Post's fields go first, then id, time and user; the Parcel constructor must read them back
     * in this same order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.recordId);
        parcel.writeLong(this.lastModifyTime);
        parcel.writeInt(this.userId);
    }

    /**
     * Reads in the order writeToParcel wrote: Post's fields through super, then id, time and user.
     */
    public CacheRecord(Parcel parcel) {
        super(parcel);
        this.recordId = parcel.readString();
        this.lastModifyTime = parcel.readLong();
        this.userId = parcel.readInt();
    }

    public final int describeContents() {
        return 0;
    }
}
