/*
 * Holds one user's info as a Serializable bean with the same five fields as ChangeUserInfo and no
 * token, each with one getter and setter.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * A user's info (command 10003).
 */
public class UserInfo implements Serializable {

    private int uid;
    private String userName;
    private String email;
    private String mobile;
    /**
     * url, like every String field here, is null until set, and uid is 0 until set.
     */
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
