/*
 * A plain serializable data holder: each field has one getter and one setter and nothing else, so
 * values are stored and returned unchanged, with no checks and no defaults beyond Java's.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * A dream of the world list (21001).
 */
public class WorldDreamInfo implements Serializable {

    /**
     * The int fields read 0 and the String fields read null until they are set.
     */
    private int dream_id;
    private int user_id;
    private String user_name;
    private String face_url;
    private String content;
    /**
     * Kept as text; nothing in this class parses or checks its format.
     */
    private String create_time;
    /**
     * Held as an int, not a boolean; the class gives no meaning to its values.
     */
    private int is_favorite;

    public int getDream_id() {
        return dream_id;
    }

    public void setDream_id(int dream_id) {
        this.dream_id = dream_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

}
