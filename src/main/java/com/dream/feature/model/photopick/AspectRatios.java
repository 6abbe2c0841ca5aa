/*
 * Four crop aspect ratios, each a width-to-height float with a "w:h" label, plus lookups by label
 * or by value that fall back to 1:1 when nothing matches.
 */
package com.dream.feature.model.photopick;

import android.text.TextUtils;

public enum AspectRatios {
    _1_1(1.0f, "1:1"),
    _4_5(0.8f, "4:5"),
    _5_4(1.25f, "5:4"),
    _16_9(16 / 9f, "16:9");

    AspectRatios(final float value, final String name) {
        this.value = value;
        this.name = name;
    }

    public static AspectRatios of(String name) {
        for (AspectRatios ratios : values()) {
            if (TextUtils.equals(ratios.name, name)) {
                return ratios;
            }
        }
        return _1_1;
    }

    public static AspectRatios of(float value) {
        for (AspectRatios ratios : values()) {
            // Exact float comparison, so a value such as 1.777 matches nothing and yields 1:1
            // rather than 16:9.
            if (ratios.value == value) {
                return ratios;
            }
        }
        return _1_1;
    }

    /**
     * Keeps an exact 1:1 or 16:9 source; otherwise taller sources get 4:5 and wider ones 5:4, e.g.
     * 0.75 gives 0.8 and 1.5 gives 1.25.
     */
    public static float getDefaultAspect(float sourceAspect) {
        if (sourceAspect == _1_1.value) {
            return _1_1.value;
        } else if (sourceAspect == _16_9.value) {
            return _16_9.value;
        } else if (sourceAspect < _1_1.value) {
            return _4_5.value;
        } else {
            return _5_4.value;
        }
    }

    public final String name;
    public final float value;
}
