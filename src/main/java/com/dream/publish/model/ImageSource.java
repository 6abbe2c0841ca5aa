/*
 * Lists the image sources, each pairing a numeric id with an icon drawable, and maps stored ids
 * back to a source.
 */
package com.dream.publish.model;

import com.jalroto.jalroto.R;

public enum ImageSource {

    GALLERY(0, R.drawable.ic_pic_0),
    CAMERA(1, R.drawable.ic_camera_0),
    PAINTER(2, R.drawable.ic_hand_draw_0);

    public final int id;
    public final int iconId;

    ImageSource(int id,
                int iconId) {
        this.id = id;
        this.iconId = iconId;
    }

    public static ImageSource valueOf(int id) {
        for (ImageSource source : values()) {
            if (source.id == id) {
                return source;
            }
        }
        // Unknown ids fall back to GALLERY rather than failing, so valueOf(7) returns GALLERY.
        return GALLERY;
    }
}
