/*
 * A horizontal RecyclerView that shows one page at a time. Every child defaults to the view's full
 * size, and a PagerSnapHelper settles scrolling on a page. onMeasure fixes the height from the
 * width and aspectRatio. setTouchEnable can switch off touch, and the GalleryScrollListener added
 * in the constructor reports progress to progressListeners.
 */
package com.dream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A dream's photos, one page each, paged sideways. Its height follows the aspect ratio given by
 * setAspectRatio (width / height); GalleryScrollListener tells the progress listeners how far it
 * has scrolled (0 at the first page, 1 at the last).
 */
public class GalleryView extends RecyclerView {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    public interface OnProgressListener extends ProgressListener {
    }

    public final ArrayList<ProgressListener> progressListeners = new ArrayList<>();
    /**
     * callbacks refers to the same list object as progressListeners, so a listener added under
     * either name is the same entry.
     */
    public final ArrayList<ProgressListener> callbacks = progressListeners;
    public int viewWidth;
    public float aspectRatio = 1f;
    public boolean touchEnable = true;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children given no layout params of their own fill the gallery in both directions, which
        // makes each one a full page.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new GalleryScrollListener(this));
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setAspectRatio(float ratio) {
        // Ratios of zero or below are ignored, and an unchanged ratio skips the relayout.
        if (ratio > 0 && ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // The parent's height spec is ignored: a width of 1080 with ratio 1.5 gives an exact
        // height of 720.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With touch off, the gallery neither takes over nor handles gestures, so it cannot be
        // swiped by hand.
        return touchEnable && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return touchEnable && super.onTouchEvent(e);
    }
}
