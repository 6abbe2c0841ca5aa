/*
 * Builds one profile row from edit_profile_item: label, value, optional icon and a tinted arrow,
 * all set from XML attributes. The layout's children are moved straight into this
 * ConstraintLayout. The value text and icon view are exposed for later updates.
 */
package com.dream.editprofile.widget;

import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.log.ActivityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalroto.jalroto.R;

public class ItemView0 extends ConstraintLayout {
    public final TextView valueView;
    public final ImageView iconView;

    public ItemView0(Context context) {
        this(context, null);
    }

    public ItemView0(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so its children can be moved into this view and the inflated
        // root dropped.
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.edit_profile_item, this, false);
        // Children are copied out first because a view with a parent cannot be added elsewhere;
        // removeAllViews detaches them before addView.
        View[] everyView = new View[vg.getChildCount()];
        for (int i = 0; i < vg.getChildCount(); i++) {
            everyView[i] = vg.getChildAt(i);
        }
        vg.removeAllViews();
        for (View view : everyView) {
            addView(view);
        }

        TextView labelView = findViewById(R.id.label);
        valueView = findViewById(R.id.value);
        iconView = findViewById(com.jalroto.jalroto.R.id.icon);
        ImageView arrowView = findViewById(R.id.arrow);

        // Indices read below: 0 arrow tint, 1 value hint, 2 icon, 3 label text, 4 value text.
        TypedArray a = context.obtainStyledAttributes(attrs, ActivityUtils.ITEM_VIEW_ATTRS);
        labelView.setText(a.getString(3));
        valueView.setText(a.getString(4));
        valueView.setHint(a.getString(1));
        Drawable drawable = a.getDrawable(2);
        iconView.setImageDrawable(drawable);
        // The icon is hidden when no drawable is given.
        ViewUtils.setVisible(iconView, drawable != null);
        arrowView.setImageDrawable(ResourceUtils.tintDrawable(context,
                R.drawable.ic_arrow_left_0,
                a.getColor(0, context.getColor(R.color.c_999999))));
        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();
        setBackgroundResource(R.drawable.bg_item_0);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
