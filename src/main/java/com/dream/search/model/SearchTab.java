/*
 * The two search tabs, world and mine, each pairing a numeric id with a label string resource.
 */
package com.dream.search.model;

import com.jalroto.jalroto.R;

public enum SearchTab {

    WORLD(0, R.string.world),
    ME(1, R.string.mine);

    public final int id;
    public final int textId;

    SearchTab(int id,
              int textId) {
        this.id = id;
        this.textId = textId;
    }
}
