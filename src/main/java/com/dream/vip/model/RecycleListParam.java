/*
 * Serializable pair of public int fields, startIndex and pageSize, with no logic.
 */
package com.dream.vip.model;

import java.io.Serializable;

public class RecycleListParam implements Serializable {

    public int startIndex;
    public int pageSize;
}
