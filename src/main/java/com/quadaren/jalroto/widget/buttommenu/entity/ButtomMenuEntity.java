package com.quadaren.jalroto.widget.buttommenu.entity;

/**
 * An entry of the bottom menu: the sign the callback tells it by, and its text.
 */
public class ButtomMenuEntity {
    private int sign;
    private String name;

    public ButtomMenuEntity(int sign, String name) {
        this.sign = sign;
        this.name = name;
    }

    public int getSign() {
        return sign;
    }

    public String getName() {
        return name;
    }
}
