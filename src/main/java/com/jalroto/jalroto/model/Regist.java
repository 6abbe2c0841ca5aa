/*
 * Holds a registration's answer as a Serializable bean: the new user's id, name, email and token,
 * without the mobile, avatar or message counts that NewLogin carries.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * The answer to a registration (10001).
 */
public class Regist implements Serializable {

    private int uid;
    private String userName;
    private String email;
    /**
     * token is a plain String; nothing here checks or stores it.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
