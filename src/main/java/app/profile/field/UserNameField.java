package app.profile.field;

import app.json.JsonField;

/**
 * Body with a single string field, serialized under the JSON key user_name.
 */
public class UserNameField {
    @JsonField("user_name")
    public String userName;
}
