/*
 * Holds the signed-in user of the older code as a Serializable bean: id, name, email, mobile,
 * token, avatar address and two unread counts, each with one getter and setter. BaseApplication
 * keeps the live copy in user_info, and UserinfoActivity reads it on every resume to fill its
 * rows.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * The signed-in user of the older code, as the server's login and user-info answers give it (kept as PreferenceWrapper "userinfo").
 */
public class NewLogin implements Serializable {

    /**
     * uid keeps 0 until it is set, and every String field stays null until it is set.
     */
    private int uid;
    private String userName;
    private String email;
    private String mobile;
    private String token;
    /**
     * url is the avatar address; UserinfoActivity loads it with Glide and skips it when empty.
     */
    private String url;
    /**
     * The two new_message counts are plain ints, 0 unless set.
     */
    private int new_message_comment;
    private int new_message_system;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNew_message_comment() {
        return new_message_comment;
    }

    public void setNew_message_comment(int new_message_comment) {
        this.new_message_comment = new_message_comment;
    }

    public int getNew_message_system() {
        return new_message_system;
    }

    public void setNew_message_system(int new_message_system) {
        this.new_message_system = new_message_system;
    }

}
