/*
 * Three publish visibility options, each with a numeric id, a string resource and an icon
 * resource, plus helpers that find one by id or step to the next in declaration order.
 */
package com.dream.feature.model.publish;

import androidx.annotation.DrawableRes;

import com.jalroto.jalroto.R;

public enum PublishType {
    PUBLIC(1, R.string.public_0, R.drawable.ic_public_0),
    PRIVATE(2, R.string.private_0, R.drawable.ic_private_0),
    ANONYMOUS(3, R.string.anonymous_0, R.drawable.ic_anonymous_0),
    ;

    /**
     * Unknown ids, such as 0 or 4, fall back to PUBLIC.
     */
    public static PublishType valueOf(int id) {
        for (PublishType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return PUBLIC;
    }

    /**
     * Cycles PUBLIC, PRIVATE, ANONYMOUS and back to PUBLIC; a null argument matches nothing and
     * also returns PUBLIC.
     */
    public static PublishType next(PublishType currType) {
        PublishType[] values = values();
        if (currType == values[values.length - 1]) {
            return values[0];
        }
        for (int i = 0; i < values.length - 1; ++i) {
            if (values[i] == currType) {
                return values[i + 1];
            }
        }
        return values[0];
    }

    PublishType(int id, int textId, @DrawableRes int iconId) {
        this.id = id;
        this.textId = textId;
        this.iconId = iconId;
    }

    public final int id;
    public final int textId;
    @DrawableRes
    public final int iconId;
}
