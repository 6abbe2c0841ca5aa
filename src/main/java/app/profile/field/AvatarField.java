package app.profile.field;

import app.json.JsonField;

/**
 * Body with a single string field, serialized under the JSON key avatar.
 */
public class AvatarField {
    @JsonField("avatar")
    public String avatar;
}
