/*
 * Two home feed modes, each with a numeric id, an icon and a label resource; FeedModePresenter
 * loads the current one into HomeState.modeSubject.
 */
package com.dream.home.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.jalroto.jalroto.R;

public enum FeedMode {
    ELAPSE(1, R.drawable.ic_list_mode_0, R.string.elapse_mode),
    RANDOM(2, R.drawable.ic_list_mode_1, R.string.random_mode);

    FeedMode(int id, @DrawableRes int iconId, @StringRes int textId) {
        this.id = id;
        this.iconId = iconId;
        this.textId = textId;
    }

    public final int id;
    @DrawableRes
    public final int iconId;
    @StringRes
    public final int textId;
}
