/*
 * Holds the version check's answer as a Serializable bean. code is the answer's own status, and
 * the other fields describe the newest release: its flags, name, number, address and description.
 */
package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * The version check's answer (20011): is_latest 0 offers the release at url; is_force 1 or 2 makes it urgent.
 */
public class Update implements Serializable {

    private int code;
    private int is_latest;
    private int is_force;
    /**
     * version is text while version_code is an int, so any numeric ordering of releases has to use
     * version_code.
     */
    private String version;
    private int version_code;
    private String url;
    /**
     * des, like the other String fields, stays null when it is not set.
     */
    private String des;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

}
