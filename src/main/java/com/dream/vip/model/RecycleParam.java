/*
 * Serializable holder of one dream_id, which the constructor sets and which stays public and
 * mutable.
 */
package com.dream.vip.model;

import java.io.Serializable;

public class RecycleParam implements Serializable {

    public RecycleParam(int dream_id){
        this.dream_id = dream_id;
    }
    public int dream_id;
}
