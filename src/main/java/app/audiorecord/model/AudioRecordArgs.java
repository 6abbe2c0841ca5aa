/*
 * Carries the single MediaInfo field across a Parcel: writeToParcel writes it as a nested
 * parcelable, and CREATOR builds the object through the Parcel constructor, which reads it back
 * from the same slot.
 */
package app.audiorecord.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MediaInfo;

/**
 * What AudioRecordActivity is started with (intent extra "argument"): the voice recorded so far,
 * or null.
 */
public final class AudioRecordArgs implements Parcelable {
    public static final Parcelable.Creator<AudioRecordArgs> CREATOR = new Parcelable.Creator<AudioRecordArgs>() {
        public AudioRecordArgs createFromParcel(Parcel parcel) {
            return new AudioRecordArgs(parcel);
        }

        public AudioRecordArgs[] newArray(int size) {
            return new AudioRecordArgs[size];
        }
    };

    public MediaInfo mediaInfo;

    public AudioRecordArgs() {
    }

    public AudioRecordArgs(Parcel parcel) {
        // MediaInfo's class loader lets readParcelable resolve that class, and a null mediaInfo
        // comes back as null.
        mediaInfo = parcel.readParcelable(MediaInfo.class.getClassLoader());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mediaInfo, flags);
    }

    public final int describeContents() {
        return 0;
    }
}
