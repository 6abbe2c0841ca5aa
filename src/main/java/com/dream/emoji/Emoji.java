/*
 * Lists the emoji set, pairing each entry's id string and text with its drawable resource.
 */
package com.dream.emoji;

import com.jalroto.jalroto.R;

/**
 * values() follows declaration order, so HERE and NICE come before LIKE even though their ids are
 * higher.
 */
public enum Emoji {
    HERE("$emoji_0005", "here", R.drawable.emoji_5_here),
    NICE("$emoji_0006", "nice", R.drawable.emoji_6_nice),
    LIKE("$emoji_0000", "like", R.drawable.emoji_0_like),
    SUPPORT("$emoji_0001", "support", R.drawable.emoji_1_support),
    SHOCK("$emoji_0002", "shock", R.drawable.emoji_2_shock),
    SAD("$emoji_0003", "sad", R.drawable.emoji_3_sad),
    ANGRY("$emoji_0004", "angry", R.drawable.emoji_4_angry);

    public final String id;
    public final String text;
    public final int drawableId;

    Emoji(String id, String text, int drawableId) {
        this.id = id;
        this.text = text;
        this.drawableId = drawableId;
    }
}
