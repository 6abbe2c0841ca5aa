package com.dream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts the two-finger preview of a photo: DreamImageView puts a dimming overlay and a mirror of
 * itself (contentWidth x contentHeight, centred on originX/originY) into this layout and calls
 * captureGesture. The fingers then scale and move the mirror; when they lift it goes back to
 * its place, the overlay fades, and PreviewAnimatorListener shows the photo again.
 */
public class PreviewLayout extends FrameLayout {
    public int contentWidth;
    public int contentHeight;
    public float originX;
    public float originY;
    public View overlayView;
    public ContentMirrorView mirrorView;
    public boolean capturing;
    public float startDistance;

    public PreviewLayout(Context context) {
        this(context, null);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void captureGesture() {
        capturing = true;
        startDistance = 0f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!capturing) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && mirrorView != null) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    if (startDistance == 0f) {
                        startDistance = distance;
                    }
                    float scale = Math.max(1f, distance / startDistance);
                    mirrorView.setScaleX(scale);
                    mirrorView.setScaleY(scale);
                    mirrorView.setTranslationX((event.getX(0) + event.getX(1)) / 2f - originX);
                    mirrorView.setTranslationY((event.getY(0) + event.getY(1)) / 2f - originY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    public void release() {
        capturing = false;
        if (overlayView != null) {
            final View overlay = overlayView;
            overlayView = null;
            overlay.animate().alpha(0f).withEndAction(() -> removeView(overlay)).start();
        }
        if (mirrorView != null) {
            mirrorView.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                    .setListener(new PreviewAnimatorListener(this)).start();
        }
    }

    /**
     * Draws its source view, which stays in its list, hidden, while the preview lasts.
     */
    public static class ContentMirrorView extends View {
        public final View source;

        public ContentMirrorView(View source) {
            super(source.getContext());
            this.source = source;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            source.draw(canvas);
        }
    }
}
