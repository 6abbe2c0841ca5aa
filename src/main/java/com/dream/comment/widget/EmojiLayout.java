/*
 * Shows one clickable icon for each Emoji constant in a single row and spaces the icons evenly
 * across the width. Each icon is a square as tall as the layout, and it is placed by setting a
 * fractional anchorX on its AnchorLayout params rather than by pixel offsets.
 */
package com.dream.comment.widget;

import app.core.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import permission.PairClickListener;

import com.dream.emoji.Emoji;
import com.dream.widget.AnchorLayout;

import java.util.ArrayList;

public class EmojiLayout extends AnchorLayout {

    public final ArrayList emojiList;

    public EmojiLayout(Context c) {
        this(c, null);
    }

    public EmojiLayout(Context c, AttributeSet attributeSet) {
        super(c, attributeSet, 0);
        emojiList = new ArrayList();
        Emoji[] values = Emoji.values();
        for (Emoji emoji : values) {
            ImageView imageView = new ImageView(c);
            imageView.setImageResource(emoji.drawableId);
            // Each icon's listener gets both this layout and its own emoji.
            ViewUtils.setClickListener(imageView, new PairClickListener(1, this, emoji), true);
            addView(imageView);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        setMeasuredDimension(size, size2);
        // Both specs use the exact height, so every icon is measured as a square.
        i2 = MeasureSpec.makeMeasureSpec(size2, 1073741824);
        // f is half an icon's width as a fraction of the layout width, so the first and last icons
        // sit half an icon in from the edges. For example, width 1000 and height 100 give f =
        // 0.05, and 5 icons give a step of 0.9 / 4 = 0.225, so the anchors are 0.05, 0.275 … 0.95.
        float f = (((float) size2) / 2.0f) / ((float) size);
        float childCount = (1.0f - f) - f;
        childCount /= (float) (getChildCount() - 1);
        for (size = 0; size < getChildCount(); size++) {
            View childAt = getChildAt(size);
            measureChild(childAt, i2, i2);
            ((AnchorLayout.AnchorLayoutParams) childAt.getLayoutParams()).anchorX = f + (((float) size) * childCount);
        }
    }

    public interface EmojiSelectListener {
        void onEmojiSelected(Emoji emoji);
    }
}
