package app.model.dream;

import json.JsonField;

public class MessageItem extends FeedItem {
    @JsonField("title") public String title;

    @JsonField("msgfrom") public String msgFrom;

    /**
     * A plain string here, unlike CommentItem's structured content under the same key.
     */
    @JsonField("content") public String content;
}
