/*
 * Gson model of one photo_list entry: its id, image URL, and aspect ratio kept as text.
 */
package app.dream.model;

import com.google.gson.annotations.SerializedName;

public class DreamPhoto {
    @SerializedName("id")
    public int photoId;
    @SerializedName("url")
    public String photoUrl;
    @SerializedName("ratio")
    public String photoRatio;

    public DreamPhoto() {
    }
}
