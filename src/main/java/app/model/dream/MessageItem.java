/*
 * Feed entry adding a title, the "msgfrom" string and content as plain text.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

public class MessageItem extends FeedItem {
    @SerializedName("title") public String title;

    @SerializedName("msgfrom") public String msgFrom;

    @SerializedName("content") public String content;
}
