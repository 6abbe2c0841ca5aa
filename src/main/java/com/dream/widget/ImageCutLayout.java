package com.dream.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image cut to an aspect ratio (width / height): the layout is as tall as its width
 * divided by that ratio, and the image fills it, centred and cropped.
 */
public class ImageCutLayout extends FrameLayout {

    public final ImageView imageView;
    /** The image's own aspect ratio. */
    public float rawAspect;
    /** The aspect ratio it is cut to; 0 keeps the image's own. */
    public float aspect;
    public ValueAnimator animator;

    public ImageCutLayout(Context context) {
        this(context, null);
    }

    public ImageCutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setRawAspect(float rawAspect) {
        this.rawAspect = rawAspect;
        requestLayout();
    }

    /** Cuts the image to aspect, at once or animated from the current cut. */
    public void setQuickAspect(float aspect, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        float from = currentAspect();
        if (!animate || from <= 0 || aspect <= 0) {
            this.aspect = aspect;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(from, aspect);
        animator.addUpdateListener(animation -> {
            ImageCutLayout.this.aspect = (Float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    public float currentAspect() {
        return aspect > 0 ? aspect : rawAspect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float shown = currentAspect();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (shown > 0 && width > 0) {
            int height = Math.round(width / shown);
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED && height > maxHeight) {
                height = maxHeight;
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
