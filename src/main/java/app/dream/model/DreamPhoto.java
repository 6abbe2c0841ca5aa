package app.dream.model;

import app.json.JsonField;

public class DreamPhoto {
    @JsonField("id")
    public int photoId;
    @JsonField("url")
    public String photoUrl;
    @JsonField("ratio")
    public String photoRatio;

    public DreamPhoto() {
    }
}
