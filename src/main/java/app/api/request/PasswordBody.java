package app.api.request;

import app.json.JsonField;

/**
 * Request body carrying only the password field.
 */
public class PasswordBody {
    @JsonField("password")
    public String password;
}
