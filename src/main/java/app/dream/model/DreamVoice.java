/*
 * Gson model of one voice_list entry: its id, audio URL, and length in whole seconds.
 */
package app.dream.model;

import com.google.gson.annotations.SerializedName;

public class DreamVoice {
    @SerializedName("id")
    public int voiceId;
    @SerializedName("second")
    public int voiceSeconds;
    @SerializedName("url")
    public String voiceUrl;

    public DreamVoice() {
    }
}
