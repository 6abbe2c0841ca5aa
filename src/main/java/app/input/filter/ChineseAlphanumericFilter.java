/*
 * Input filter that keeps only ASCII digits, ASCII letters, underscores and CJK ideographs from
 * U+4E00 to U+9FA5 in newly entered text, and drops every other character.
 */
package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

public final class ChineseAlphanumericFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        // Only source[start, end) is scanned; dest and the replaced range are never consulted, so
        // the new text is judged on its own.
        for (int index = start; index < end; index++) {
            char lastChar = source.charAt(index);
            boolean isNumber = lastChar >= '0' && lastChar <= '9';
            boolean isLetter = lastChar >= 'a' && lastChar <= 'z' || lastChar >= 'A' && lastChar <= 'Z';
            boolean isUnderline = lastChar == '_';
            boolean isChinese = lastChar >= '\u4e00' && lastChar <= '\u9fa5';
            if (isNumber || isLetter || isUnderline || isChinese) {
                sb.append(lastChar);
            }
        }
        // A string is always returned, never null, so even fully valid input replaces the original
        // and loses its spans. For example, "ab-1" becomes "ab1", and an input with no allowed
        // characters yields an empty string.
        return sb.toString();
    }
}
