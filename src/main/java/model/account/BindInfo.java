/*
 * Holds a phone, an email and a bind string that Gson maps from JSON keys of the same names, and
 * lets the value be passed through an Android Parcel.
 */
package model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BindInfo implements Parcelable {
    public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
        @Override
        public final BindInfo createFromParcel(Parcel source) {
            return new BindInfo(source);
        }

        @Override
        public final BindInfo[] newArray(int size) {
            return new BindInfo[size];
        }
    };

    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("bind")
    public String bind;

    /**
     * Reads the three strings in the same order writeToParcel writes them (phone, email, bind);
     * changing one order without the other mixes up the fields.
     */
    public BindInfo(Parcel in) {
        phone = in.readString();
        email = in.readString();
        bind = in.readString();
    }

    /**
     * Leaves all three fields null.
     */
    public BindInfo() {

    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(bind);
    }
}
