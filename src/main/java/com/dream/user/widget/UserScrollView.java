package com.dream.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile page's scroll view: the user header scrolls away above the tabbed pager. It reports
 * its own height to pageListeners (the pager container fills it below the title bar) and, as it
 * scrolls, how far the header has gone (0 to 1) to progressListeners.
 */
public class UserScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(int offset);
    }

    public interface OnScrollProgressListener {
        void onScrollProgress(float progress);
    }

    public final List<OnScrollListener> pageListeners = new ArrayList<>();
    public final List<OnScrollProgressListener> progressListeners = new ArrayList<>();

    public UserScrollView(Context context) {
        super(context);
    }

    public UserScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            for (OnScrollListener listener : new ArrayList<>(pageListeners)) {
                listener.onScroll(h);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int range = content == null ? 0 : content.getHeight() - getHeight();
        float progress = range <= 0 ? 0.0F : Math.min(1.0F, Math.max(0.0F, t / (float) range));
        for (OnScrollProgressListener listener : new ArrayList<>(progressListeners)) {
            listener.onScrollProgress(progress);
        }
    }
}
