/*
 * Gson body for posting a comment: a target id and the comment text.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class CommentPostParams {
    @SerializedName("id") public int id;

    @SerializedName("content") public String content;
}
