package com.quadaren.jalroto.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a part of a text.
 */
public class TextSizeColorUtil {

    /** The text in otherColor, with [start, end) in color. */
    public static Spannable changeColor(String text, int start, int end, int color, int otherColor) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(otherColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
