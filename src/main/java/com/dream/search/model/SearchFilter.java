/*
 * Search filters, each with an id and a label string; their declaration order fixes the order of
 * the filter views.
 */
package com.dream.search.model;

import com.jalroto.jalroto.R;

public enum SearchFilter {

    ALL(0, R.string.all),
    IMAGE(1, R.string.image),
    VOICE(2, R.string.voice);

    public final int id;
    public final int textId;

    SearchFilter(int id, int textId) {
        this.id = id;
        this.textId = textId;
    }
}
