/*
 * Gson body for a post holding content, title, voice and photo strings, an id, a publish flag, and
 * a type that is 1 unless changed.
 */
package post;

import com.google.gson.annotations.SerializedName;

public class PostData {
    /**
     * 文字
     */
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("publish")
    public int publish;
    @SerializedName("type")
    public int type = 1;
    @SerializedName("voice")
    public String voice;
    @SerializedName("photo")
    public String photo;
}
