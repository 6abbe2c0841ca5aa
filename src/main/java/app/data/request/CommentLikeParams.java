/*
 * Gson body for a comment like request, carrying the comment id and an integer type.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class CommentLikeParams {

    @SerializedName("commentId") public int commentId;
    @SerializedName("type") public int type;

}
