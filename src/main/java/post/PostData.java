package post;

import json.JsonField;

public class PostData {
    /**
     * 文字
     */
    @JsonField("content")
    public String content;
    @JsonField("id")
    public int id;
    @JsonField("title")
    public String title;
    @JsonField("publish")
    public int publish;
    /**
     * type is 1 unless set; id and publish default to 0.
     */
    @JsonField("type")
    public int type = 1;
    @JsonField("voice")
    public String voice;
    @JsonField("photo")
    public String photo;
}
