/*
 * Gson base model shared by feed entries: id, the "isme" flag, type code and text, datetime string
 * and uid.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

public class FeedItem {
    @SerializedName("id") public int itemId;

    @SerializedName("isme") public boolean isMe;

    @SerializedName("type") public int type;

    @SerializedName("type_text") public String typeText;

    @SerializedName("datetime") public String datetime;

    @SerializedName("uid") public int userId;
}
