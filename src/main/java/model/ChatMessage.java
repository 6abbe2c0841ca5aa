package model;

import json.JsonField;

/**
 * JSON-mapped chat message. All fields, datetime included, stay raw strings.
 */
public class ChatMessage {

    @JsonField("id")
    public String id;
    @JsonField("type")
    public String type;
    @JsonField("type_text")
    public String typeText;
    @JsonField("datetime")
    public String datetime;
    @JsonField("uid")
    public String uid;
    @JsonField("content")
    public String content;

}
