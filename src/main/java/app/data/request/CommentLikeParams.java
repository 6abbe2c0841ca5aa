package app.data.request;

import app.json.JsonField;

/**
 * Both fields default to 0 when left unset.
 */
public class CommentLikeParams {

    @JsonField("commentId") public int commentId;
    @JsonField("type") public int type;

}
