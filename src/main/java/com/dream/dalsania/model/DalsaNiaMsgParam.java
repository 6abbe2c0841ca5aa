/*
 * Serializable paged query: a place id, start index and page size.
 */
package com.dream.dalsania.model;

import java.io.Serializable;

public class DalsaNiaMsgParam implements Serializable {
    public int place_id;
    public int startIndex;

    public int pageSize;
}
