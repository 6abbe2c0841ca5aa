package com.jalroto.jalroto.model;

import java.io.Serializable;

/**
 * The error object of an answer (its "error" field).
 */
public class Erro implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
