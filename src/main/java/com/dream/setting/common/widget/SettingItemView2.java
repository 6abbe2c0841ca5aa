/*
 * Builds the same title-plus-arrow settings row as SettingItemView0 and reads its title from the
 * same SETTING_ITEM_ATTRS index 0. It differs in that the arrow is tinted from its own
 * R.color.c_999999 resource instead of the title colour, and the side padding is 16dp. The
 * constructor creates all children, and onMeasure fixes the height to setting_item_height.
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

public class SettingItemView2 extends FrameLayout {

    public SettingItemView2(Context context) {
        this(context, null);
    }

    public SettingItemView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Sharing SETTING_ITEM_ATTRS with SettingItemView0 lets the same XML title attribute work
        // on either row.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CollectionUtils.SETTING_ITEM_ATTRS);
        String title = typedArray.getString(0);
        typedArray.recycle();

        TextView titleView = new TextView(context);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.setting_item_text_size);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int textColor = context.getColor(R.color.setting_text_color_0);
        titleView.setTextColor(textColor);
        // The placeholder applies only in the layout preview, so at runtime an absent title shows
        // nothing.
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
        // The arrow tint does not depend on textColor, so changing setting_text_color_0 recolours
        // the title but not the arrow.
        Drawable drawable = ResourceUtils.tintDrawable(context, R.drawable.ic_arrow_left_0, context.getColor(R.color.c_999999));
        downIcon.setImageDrawable(drawable);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        downIcon.setRotation(180f);
        addView(downIcon, layoutParams);

        // 16dp is converted to whole pixels and used for the start and end padding only.
        int padding = CollectionUtils.toIntPx(DpUtils.dpToPx(context, 16));
        setPadding(padding, 0, padding, 0);

        setBackgroundResource(R.drawable.bg_item_0);
    }

    // Row height is always the fixed setting item height
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.setting_item_height);
        // EXACTLY overrides whatever height the parent or the layout params requested.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
