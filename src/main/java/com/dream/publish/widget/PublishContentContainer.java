/*
 * A nested scroll view that stretches its child with id input to at least the viewport height on
 * each measure. After each layout it asks a KeyboardHeightWatcher to check the keyboard height.
 * Each constructor registers a KeyboardAction on that watcher, so both creation paths react to
 * keyboard changes.
 */
package com.dream.publish.widget;

import app.core.KeyboardHeightWatcher;
import comment2.KeyboardAction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jalroto.jalroto.R;

public class PublishContentContainer extends NestedScrollView {

    public static final int DEFAULT_STATE = 0;

    /**
     * Shared between the layout pass, which feeds it, and the listener added in each constructor.
     */
    public final KeyboardHeightWatcher scrollHelper = new KeyboardHeightWatcher();

    public PublishContentContainer(Context context) {
        super(context);
        scrollHelper.addListener(new KeyboardAction(1, this));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = findViewById(R.id.input);
        if (view != null) {
            // Gives the input view the height from the measure spec as its minimum, so it fills
            // the visible area.
            int old = view.getMinimumHeight();
            int updated = MeasureSpec.getSize(heightMeasureSpec);
            // It writes only on a change because setMinimumHeight requests a new layout, which
            // would otherwise repeat on every pass.
            if (old != updated) {
                view.setMinimumHeight(updated);
            }
        }
        // Runs after the minimum height is updated, so the new value counts in this same measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed,
                               int l,
                               int t,
                               int r,
                               int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after the children are placed, so the check sees this view's current frame.
        scrollHelper.checkKeyboardHeight(this);
    }

    /**
     * Inflation from XML uses this constructor.
     */
    public PublishContentContainer(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        // Registers the same listener as the one-argument constructor, so views inflated from XML
        // behave the same.
        scrollHelper.addListener(new KeyboardAction(1, this));
    }
}
