/*
 * Builds a settings row with a label at the start and, at the end, a value text followed by an
 * arrow, grouped in a horizontal LinearLayout. The label and the hint come from indices 0 and 1 of
 * SETTING_ITEM1_ATTRS. The value view shows the hint in the label colour until setText supplies a
 * value, which then shows in the second colour. As in the other rows, onMeasure pins the height to
 * setting_item_height.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public class SettingItemView1 extends FrameLayout {

    /**
     * The value view at the end of the row; setText writes into it, and because it is public,
     * callers can also style it or read it directly.
     */
    public TextView hintView;

    public SettingItemView1(Context context) {
        this(context, null);
    }

    public SettingItemView1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CollectionUtils.SETTING_ITEM1_ATTRS);
        String title = typedArray.getString(0);
        String hint = typedArray.getString(1);
        typedArray.recycle();

        int textSize = context.getResources().getDimensionPixelSize(R.dimen.setting_item_text_size);
        // textColor1 is used for the label, the hint and the arrow tint, while textColor2 is used
        // only for an actual value set through setText.
        int textColor1 = context.getColor(R.color.setting_text_color_1);
        int textColor2 = context.getColor(R.color.setting_text_color_0);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(textColor1);
        if (isInEditMode() && TextUtils.isEmpty(title)) {
            title = "Label";
        }
        titleView.setText(title);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(titleView, layoutParams);

        // Value text and arrow, aligned to the end
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER gravity lines up the value text and the arrow vertically against each other
        // inside the wrap-content container.
        container.setGravity(Gravity.CENTER);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(container, layoutParams);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // With both colours set, an empty value shows the hint in textColor1; once text is set,
        // the value shows in textColor2 instead.
        hintView.setHintTextColor(textColor1);
        hintView.setTextColor(textColor2);
        // The preview-only fallback keeps the value area visible in the layout editor; at runtime
        // a missing hint attribute leaves it blank.
        if (isInEditMode() && TextUtils.isEmpty(hint)) {
            hint = "Hint";
        }
        hintView.setHint(hint);
        container.addView(hintView);

        ImageView downIcon = new ImageView(context);
        Drawable drawable = ResourceUtils.tintDrawable(context, R.drawable.ic_arrow_left_0, textColor1);
        downIcon.setImageDrawable(drawable);
        downIcon.setRotation(180f);
        // The arrow is added after hintView, so in a left-to-right layout it sits to the right of
        // the value, at the very end of the row.
        container.addView(downIcon);

        // This row uses 16dp of side padding, while SettingItemView0 uses 12dp.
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
        // The height is forced to exactly setting_item_height, so even a long value cannot make
        // the row taller.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces the shown value; passing null or an empty string makes the hint visible again.
     */
    public void setText(String text) {
        hintView.setText(text);
    }
}
