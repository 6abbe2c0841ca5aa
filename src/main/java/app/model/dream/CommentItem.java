package app.model.dream;

import json.JsonField;

/**
 * Here "content" holds an object, whereas MessageItem reads the same key as a string.
 */
public class CommentItem extends FeedItem {
    @JsonField("content") public CommentContent content;
}
