package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * A user saved by an earlier version under PreferenceWrapper "userinfo"; StartActivity turns it into a NewLogin.
 */
public class Login implements Serializable {

    private int uid;
    private String email;
    private String mobile;
    private String token;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

}
