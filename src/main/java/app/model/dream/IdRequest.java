package app.model.dream;

import json.JsonField;

public class IdRequest {
    /**
     * Sent as a string, while FeedItem reads "id" as an int.
     */
    @JsonField("id") public String itemId;
}
