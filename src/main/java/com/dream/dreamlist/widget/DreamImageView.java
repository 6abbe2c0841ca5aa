/*
 * Image view that lifts itself into the nearest PreviewLayout ancestor when a further finger
 * touches down. It finds its position in that layout, adds a fading dark overlay and a mirror view
 * at the same spot, hands the gesture to that layout and then hides itself.
 */
package com.dream.dreamlist.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dream.widget.PreviewLayout;

public class DreamImageView extends AppCompatImageView {

    public DreamImageView(Context c) {
        super(c);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 5 is ACTION_POINTER_DOWN. The ancestor must be exactly PreviewLayout, because
        // subclasses fail the class test.
        if (motionEvent.getActionMasked() == 5) {
            PreviewLayout previewLayout = null;
            ViewParent vp = getParent();
            while (vp != null) {
                if (vp.getClass() == PreviewLayout.class) {
                    previewLayout = (PreviewLayout) vp;
                    break;
                }
                vp = vp.getParent();
            }
            if (previewLayout != null) {
                previewLayout.contentWidth = getWidth();
                previewLayout.contentHeight = getHeight();
                int i = getLeft();
                int i2 = getTop();
                View myView = this;
                while (myView.getParent() != null && myView.getParent() != previewLayout) {
                    myView = (View) myView.getParent();
                    // Each step converts from child to parent coordinates by adding the parent's
                    // left and subtracting its scroll. For example, left 10 inside a parent at
                    // left 30 scrolled by 5 gives 30 + 10 − 5 = 35.
                    i = myView.getLeft() + (i - myView.getScrollX());
                    i2 = myView.getTop() + (i2 - myView.getScrollY());
                }
                Point myPoint = new Point(i, i2);
                // The origin is the view's centre in PreviewLayout coordinates.
                previewLayout.originX = (((float) previewLayout.contentWidth) / 2.0f) + myPoint.x;
                previewLayout.originY = (((float) previewLayout.contentHeight) / 2.0f) + myPoint.y;
                previewLayout.overlayView = new View(previewLayout.getContext());

                previewLayout.overlayView.setBackgroundColor(0x80000000);
                previewLayout.addView(previewLayout.overlayView, -1, -1);
                previewLayout.overlayView.setAlpha(0);
                previewLayout.overlayView.animate().alpha(1).start();

                previewLayout.mirrorView = new PreviewLayout.ContentMirrorView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(previewLayout.contentWidth, previewLayout.contentHeight);
                params.leftMargin = myPoint.x;
                params.topMargin = myPoint.y;
                previewLayout.addView(previewLayout.mirrorView, params);

                previewLayout.captureGesture();
                setVisibility(View.INVISIBLE);
                performHapticFeedback(0);
            }
        }
        // Returns true for every event, even when there is no PreviewLayout, so this view keeps
        // receiving the rest of the gesture.
        return true;
    }
}
