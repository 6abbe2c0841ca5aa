/*
 * Gson model of a chat message whose JSON keys map one-to-one onto string fields, with the
 * timestamp kept as raw text.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("type_text")
    public String typeText;
    @SerializedName("datetime")
    public String datetime;
    @SerializedName("uid")
    public String uid;
    @SerializedName("content")
    public String content;

}
