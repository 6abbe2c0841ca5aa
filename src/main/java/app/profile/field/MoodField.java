package app.profile.field;

import app.json.JsonField;

/**
 * Body with a single string field, serialized under the JSON key mood.
 */
public class MoodField {
    @JsonField("mood")
    public String mood;
}
