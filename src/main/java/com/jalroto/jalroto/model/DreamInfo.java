/*
 * Holds one dream of the older lists as a Serializable bean, with one plain getter and setter per
 * field. Its fields use snake_case names, unlike the camelCase of the user beans, so every
 * accessor carries that underscore form too.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * A dream in the older lists.
 */
public class DreamInfo implements Serializable {

    /**
     * The numeric ids and is_collection default to 0 when unset, and the Strings default to null.
     */
    private int dream_id;
    private int user_id;
    private String user_name;
    private String face_url;
    private String title;
    private String content;
    /**
     * create_time is kept as a String; nothing here parses it.
     */
    private String create_time;
    /**
     * is_collection is an int rather than a boolean, so code that reads it compares numbers.
     */
    private int is_collection;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

}
