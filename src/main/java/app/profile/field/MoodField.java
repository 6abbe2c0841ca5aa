/*
 * Gson body carrying one string under the key mood.
 */
package app.profile.field;

import com.google.gson.annotations.SerializedName;

public class MoodField {
    @SerializedName("mood")
    public String mood;
}
