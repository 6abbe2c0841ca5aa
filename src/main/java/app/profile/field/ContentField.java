package app.profile.field;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body carrying one string under the key content.
 */
public class ContentField {
    @SerializedName("content")
    public String content;
}
