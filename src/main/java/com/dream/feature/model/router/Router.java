/*
 * Route constants pairing an int id from 0 to 7 with a label; the five MAIN tab labels end with
 * the TAB suffix.
 */
package com.dream.feature.model.router;

import androidx.annotation.NonNull;

public enum Router {
    MAIN(0, "MAIN"),
    MAIN_HOME(1, "MAIN_首页" + Router.TAB),
    MAIN_SEARCH(2, "MAIN_搜索" + Router.TAB),
    MAIN_CREATOR(3, "MAIN_创作者" + Router.TAB),
    MAIN_MESSAGE(4, "MAIN_消息" + Router.TAB),
    MAIN_ME(5, "MAIN_个人中心" + Router.TAB),
    MESSAGE_INTERACTION(6, "消息_互动"),
    MESSAGE_NOTIFICATION(7, "消息_通知"),
    ;

    final public int id;
    @NonNull
    final public String name;

    Router(final int id, @NonNull final String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear search by id that returns null, not a default, when no constant matches.
     */
    public static Router valueOf(final int id) {
        for (final Router value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }

    private static final String TAB = "TAB";
}
