/*
 * Holds the user as the server returns it after a profile change or feedback: id, name, email,
 * mobile and url, the same fields as UserInfo, each with one getter and setter.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * The user as answered after a change (10006) or feedback (20008).
 */
public class ChangeUserInfo implements Serializable {

    /**
     * Being Serializable, the whole bean can travel in an Intent extra or a Bundle. uid is 0 and
     * the Strings are null until set.
     */
    private int uid;
    private String userName;
    private String email;
    private String mobile;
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
