/*
 * Builds a fixed-height settings row entirely in the constructor: a title label at the start and
 * an arrow icon at the end, both vertically centred, over the shared item background. The title
 * comes from index 0 of SETTING_ITEM_ATTRS, and the arrow is tinted with the title colour so the
 * two always match. onMeasure then forces the row height to the setting_item_height dimension,
 * whatever height the layout asks for.
 */
package com.dream.setting.common.widget;

import app.core.DpUtils;
import app.core.ResourceUtils;
import app.util.CollectionUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public class SettingItemView0 extends FrameLayout {

    public SettingItemView0(Context context) {
        this(context, null);
    }

    public SettingItemView0(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 0 of this attribute array is the title, and the TypedArray is recycled right after
        // that one read so the pooled array goes back before any views are built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CollectionUtils.SETTING_ITEM_ATTRS);
        String title = typedArray.getString(0);
        typedArray.recycle();

        TextView titleView = new TextView(context);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.setting_item_text_size);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
        // being scaled a second time as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int textColor = context.getColor(R.color.setting_text_color_0);
        titleView.setTextColor(textColor);
        // The placeholder is used only in the layout preview; at runtime a missing title leaves
        // the label empty.
        if (isInEditMode() && TextUtils.isEmpty(title)) {
            title = "SETTING ITEM";
        }
        titleView.setText(title);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(titleView, layoutParams);

        // Left arrow rotated to point right
        ImageView downIcon = new ImageView(context);
        // The same textColor that styles the title tints the arrow, so changing
        // setting_text_color_0 recolours both.
        Drawable drawable = ResourceUtils.tintDrawable(context, R.drawable.ic_arrow_left_0, textColor);
        downIcon.setImageDrawable(drawable);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        downIcon.setRotation(180f);
        addView(downIcon, layoutParams);

        // 12dp is converted to pixels and truncated to an int, then applied only to the sides;
        // vertical placement comes from CENTER_VERTICAL and the fixed height.
        int padding = CollectionUtils.toIntPx(DpUtils.dpToPx(context, 12));
        setPadding(padding, 0, padding, 0);

        setBackgroundResource(R.drawable.bg_item_0);
    }

    // Row height is always the fixed setting item height
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.setting_item_height);
        // EXACTLY discards the parent's height spec, so wrap_content or match_parent on this row
        // never changes its height; the width spec is passed through untouched.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
