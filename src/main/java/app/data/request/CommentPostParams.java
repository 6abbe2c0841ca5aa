package app.data.request;

import app.json.JsonField;

/**
 * Comment body. content stays null until it is assigned.
 */
public class CommentPostParams {
    @JsonField("id") public int id;

    @JsonField("content") public String content;
}
