package com.dream.photopick.util;

import android.database.Cursor;
import android.provider.MediaStore;

import app.core.AppState;

import java.util.ArrayList;
import java.util.List;

import parcel2.Marker;

/**
 * Reads the device's photos from MediaStore, newest first.
 */
public final class PhotoQueryUtil {

    private PhotoQueryUtil() {
    }

    /**
     * The photos of one album (bucket name), or of all albums when album is null: each Marker
     * holds the file path as title and the album as note.
     */
    public static List<Marker> query(String album) {
        ArrayList<Marker> photos = new ArrayList<Marker>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = album == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] args = album == null ? null : new String[]{album};
        Cursor cursor = AppState.application.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                Marker photo = new Marker();
                photo.title = cursor.getString(0);
                photo.note = cursor.getString(1);
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return photos;
    }
}
