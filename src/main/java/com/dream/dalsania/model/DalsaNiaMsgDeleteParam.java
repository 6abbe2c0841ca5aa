/*
 * Serializable payload carrying the id of one message to delete.
 */
package com.dream.dalsania.model;

import java.io.Serializable;

public class DalsaNiaMsgDeleteParam implements Serializable {
    public int id;
}
