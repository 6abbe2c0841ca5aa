/*
 * Serializable chat message payload: a place id and text content.
 */
package com.dream.dalsania.model;

import java.io.Serializable;

public class DalsaNiaChatParam implements Serializable {
    public int place_id;
    public String content;
}
