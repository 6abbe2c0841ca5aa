/*
 * Turns text into a SpannableStringBuilder in which known emoji codes are drawn as images. A
 * static map, filled once from every Emoji value, links each id to its entry. buildEmojiText looks
 * up the eleven characters starting at each '$' in that map and covers every match with a
 * fixed-size ImageSpan.
 */
package app.emoji;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import app.core.DpUtils;
import app.core.ResourceUtils;

import com.dream.emoji.Emoji;

import java.util.HashMap;

/**
 * 解析文本中的表情代码，并将其替换为对应的表情图标
 */
public final class EmojiParser {
    // 表情图标大小（像素）
    public static final int emojiSize = DpUtils.dpToPx(42.0F);
    // 表情ID到表情对象的映射表
    public static final HashMap<String, Emoji> emojiMap = new HashMap<>();

    static {
        // If two Emoji values share an id, the later one replaces the earlier one in the map.
        for (Emoji emoji : Emoji.values()) {
            emojiMap.put(emoji.id, emoji);
        }
    }

    //  解析文本中的表情代码, 返回包含表情图标的 SpannableStringBuilder
    public static SpannableStringBuilder buildEmojiText(String src) {
        // A null input gives an empty builder instead of throwing.
        if (src == null) src = "";
        SpannableStringBuilder sb = new SpannableStringBuilder(src);
        for (int i = 0; i < src.length(); i++) {
            // 表情代码以 $ 开头
            if (src.charAt(i) == '$') {
                // 表情代码共 11 个字符
                int end = i + 11;
                String key = src.substring(i, Math.min(end, src.length()));
                Emoji emoji = emojiMap.get(key);
                if (emoji != null) {
                    Drawable drawable = ResourceUtils.getDrawable(emoji.drawableId);
                    drawable.setBounds(0, 0, emojiSize, emojiSize);
                    sb.setSpan(new ImageSpan(drawable), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Example: a match at index 3 covers 3 to 14. Setting i to 13 lets the loop's
                    // increment resume at 14, so the emoji's own characters are not scanned again.
                    i = end - 1;
                }
            }
        }
        return sb;
    }
}
