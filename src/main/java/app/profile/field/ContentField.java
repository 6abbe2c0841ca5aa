package app.profile.field;

import app.json.JsonField;

/**
 * Body with a single string field, serialized under the JSON key content.
 */
public class ContentField {
    @JsonField("content")
    public String content;
}
