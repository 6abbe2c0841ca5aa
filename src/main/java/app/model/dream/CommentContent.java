package app.model.dream;

import json.JsonField;

import app.dream.model.DreamPhoto;

import java.util.List;

public class CommentContent {
    @JsonField("comment") public String comment;

    @JsonField("title") public String title;

    @JsonField("dream_id") public int dreamId;

    @JsonField("anonymous") public boolean anonymous;

    @JsonField("comment_id") public int commentId;

    @JsonField("dream_content") public String dreamContent;

    @JsonField("reply_content") public String replyContent;

    @JsonField("subscription") public int subscription;

    @JsonField("user_name") public String userName;

    @JsonField("photo_list") public List<DreamPhoto> photoList;

    @JsonField("with_photo") public boolean withPhoto;

    @JsonField("with_voice") public boolean withVoice;

    @JsonField("email") public String email;

    @JsonField("url") public String url;

    @JsonField("user_id") public int userId;

    @JsonField("frame_url") public String frameUrl;
}
