/*
 * Feed entry whose "content" key holds a nested CommentContent object.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

public class CommentItem extends FeedItem {
    @SerializedName("content") public CommentContent content;
}
