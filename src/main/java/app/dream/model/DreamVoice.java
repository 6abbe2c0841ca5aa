package app.dream.model;

import app.json.JsonField;

public class DreamVoice {
    @JsonField("id")
    public int voiceId;
    @JsonField("second")
    public int voiceSeconds;
    @JsonField("url")
    public String voiceUrl;

    public DreamVoice() {
    }
}
