/*
 * Gson model for a comment entry's content, mapping snake_case JSON keys such as "dream_id" and
 * "photo_list" onto camelCase fields. Keys absent from the JSON leave Java defaults: null for the
 * strings and the photo list, 0 for the ids and subscription, and false for anonymous, withPhoto
 * and withVoice.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

import app.dream.model.DreamPhoto;

import java.util.List;

public class CommentContent {
    @SerializedName("comment") public String comment;

    @SerializedName("title") public String title;

    @SerializedName("dream_id") public int dreamId;

    @SerializedName("anonymous") public boolean anonymous;

    @SerializedName("comment_id") public int commentId;

    @SerializedName("dream_content") public String dreamContent;

    @SerializedName("reply_content") public String replyContent;

    @SerializedName("subscription") public int subscription;

    @SerializedName("user_name") public String userName;

    @SerializedName("photo_list") public List<DreamPhoto> photoList;

    @SerializedName("with_photo") public boolean withPhoto;

    @SerializedName("with_voice") public boolean withVoice;

    @SerializedName("email") public String email;

    @SerializedName("url") public String url;

    @SerializedName("user_id") public int userId;

    @SerializedName("frame_url") public String frameUrl;
}
