/*
 * Request body holding one password, serialized under the JSON key password.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;

public class PasswordBody {
    @SerializedName("password")
    public String password;
}
