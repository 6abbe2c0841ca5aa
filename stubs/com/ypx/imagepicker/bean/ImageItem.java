package com.ypx.imagepicker.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image picker's picked image: the file path, the content Uri it came from, the
 * path of the (cropped) image to upload and the crop mode (ImageCropMode). Serializable, as the drafts
 * (DraftDataUtil) are stored by Java serialization.
 */
public class ImageItem implements Parcelable, java.io.Serializable {
    public String path;
    private String uri;
    private String cropUrl;
    private int cropMode;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
        uri = in.readString();
        cropUrl = in.readString();
        cropMode = in.readInt();
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public int getCropMode() {
        return cropMode;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(cropUrl);
        dest.writeInt(cropMode);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
