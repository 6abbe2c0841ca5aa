/*
 * Event object whose code says what happened, with an optional payload in name, id or mObject
 * depending on which constructor built it; any field a constructor doesn't set stays null or 0.
 */
package com.jalroto.jalroto.event;

public class CodeEvent {
    public int code;
    public String name;
    public int id;
    public Object mObject;

    public CodeEvent(int code) {
        this.code = code;
    }

    public CodeEvent(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public CodeEvent(int code, int id) {
        this.id = id;
        this.code = code;
    }
    public CodeEvent(int code, Object mObject) {
        this.code = code;
        this.mObject = mObject;
    }
}
