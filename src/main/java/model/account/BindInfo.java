package model.account;

import android.os.Parcel;
import android.os.Parcelable;

import ae.b_2;

/**
 * Parcelable. phone, email and bind are written and read in this same order.
 */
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

    @b_2("phone")
    public String phone;
    @b_2("email")
    public String email;
    @b_2("bind")
    public String bind;

    /**
     * Read order must match writeToParcel exactly, or fields swap values.
     */
    public BindInfo(Parcel in) {
        phone = in.readString();
        email = in.readString();
        bind = in.readString();
    }

    /**
     * For instances built without a Parcel. All fields stay null.
     */
    public BindInfo() {

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(bind);
    }
}
