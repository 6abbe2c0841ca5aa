/*
 * Wraps one String so it can travel in a Parcel. CREATOR rebuilds an instance through the Parcel
 * constructor, which must read exactly what writeToParcel writes: one string.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel implements Parcelable {
   public static final Creator<StringParcel> CREATOR = new Creator() {
      public final Object createFromParcel(Parcel source) {
         return new StringParcel(source);
      }

      public final Object[] newArray(int size) {
         return new StringParcel[size];
      }
   };
   public final String value;

   public StringParcel(String value) {
      this.value = value;
   }

   public StringParcel(Parcel source) {
      // A null value survives the round trip, because Parcel reads and writes null strings.
      this.value = source.readString();
   }

   public final int describeContents() {
      // 0 means the contents hold no file descriptors.
      return 0;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.value);
   }
}
