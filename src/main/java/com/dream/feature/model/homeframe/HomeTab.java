/*
 * Fixed set of four home tabs, each carrying a string key and three drawables: one for the
 * selected state, one for the unselected state and one for a scroll-to-top state. Every field is
 * final and set only by the constructor, so the values are built once when the enum loads and
 * never change.
 */
package com.dream.feature.model.homeframe;

import androidx.annotation.NonNull;

import app.core.DrawableHolder;

import com.jalroto.jalroto.R;

public enum HomeTab {
    /**
     * MAIN is the only tab whose scroll-to-top drawable differs from its selected drawable; the
     * other three reuse their selected icon.
     */
    MAIN("main",
            new DrawableHolder(R.drawable.ic_tab_home_1),
            new DrawableHolder(R.drawable.ic_tab_home_0),
            new DrawableHolder(R.drawable.ic_rocket_0)),
    SEARCH("search",
            new DrawableHolder(R.drawable.ic_tab_search_1),
            new DrawableHolder(R.drawable.ic_tab_search_0),
            new DrawableHolder(R.drawable.ic_tab_search_1)),
    MESSAGE("message",
            new DrawableHolder(R.drawable.ic_tab_message_1),
            new DrawableHolder(R.drawable.ic_tab_message_0),
            new DrawableHolder(R.drawable.ic_tab_message_1)),
    ME("me",
            new DrawableHolder(R.drawable.ic_tab_me_1),
            new DrawableHolder(R.drawable.ic_tab_me_0),
            new DrawableHolder(R.drawable.ic_tab_me_1));

    HomeTab(@NonNull String name,
            @NonNull DrawableHolder selectedDrawableHolder,
            @NonNull DrawableHolder unselectedDrawableHolder,
            @NonNull DrawableHolder scrollToTopDrawableHolder) {
        this.name = name;
        this.selectedDrawableHolder = selectedDrawableHolder;
        this.unselectedDrawableHolder = unselectedDrawableHolder;
        this.scrollToTopDrawableHolder = scrollToTopDrawableHolder;
    }

    /**
     * Key string for the tab, written in lowercase ("main" for MAIN) and separate from the enum's
     * own name().
     */
    @NonNull
    public final String name;
    @NonNull
    public final DrawableHolder selectedDrawableHolder;
    @NonNull
    public final DrawableHolder unselectedDrawableHolder;
    @NonNull
    public final DrawableHolder scrollToTopDrawableHolder;
}
