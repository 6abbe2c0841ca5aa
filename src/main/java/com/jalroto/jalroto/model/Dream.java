/*
 * Holds a list of DreamInfo entries. The getter returns the stored list reference itself, which is
 * null until it has been set.
 */
package com.jalroto.jalroto.model;

import java.util.ArrayList;

/**
 * 梦信息
 */
public class Dream {


    private ArrayList<DreamInfo> info;

    public ArrayList<DreamInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<DreamInfo> info) {
        this.info = info;
    }



}
