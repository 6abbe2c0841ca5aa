package app.model.dream;

import json.JsonField;

/**
 * Shared wire keys for CommentItem and MessageItem; the annotation strings are the keys.
 */
public class FeedItem {
    @JsonField("id") public int itemId;

    @JsonField("isme") public boolean isMe;

    @JsonField("type") public int type;

    @JsonField("type_text") public String typeText;

    @JsonField("datetime") public String datetime;

    @JsonField("uid") public int userId;
}
