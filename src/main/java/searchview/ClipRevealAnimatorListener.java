/*
 * On each animation frame, rebuilds a path on the ClippableRoundedCornerLayout reached through the
 * given layout. The path is the given bounds as a rounded rectangle whose corner radius shrinks
 * from cornerRadius to zero as the animation runs, and the layout is then invalidated so it
 * redraws.
 */
package searchview;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipRevealAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final com.google.android.material.search.e_2 layout;

    public final float cornerRadius;

    public final Rect bounds;

    public ClipRevealAnimatorListener(com.google.android.material.search.e_2 toolbarContainer, float cornerRadius, Rect toolbarTransformedBounds) {
        this.layout = toolbarContainer;
        this.cornerRadius = cornerRadius;
        this.bounds = toolbarTransformedBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        com.google.android.material.search.e_2 layout = this.layout;
        float cornerRadius = this.cornerRadius;
        Rect bounds = this.bounds;
        layout.getClass();
        // Inverts the fraction so the corners start fully rounded; for example, cornerRadius 24 at
        // fraction 0.25 gives 0.75 * 24 = 18.
        float fraction = 1.0F - animator.getAnimatedFraction();
        float radius = fraction * cornerRadius;

        // clip the container to the bounds with the shrinking corner radius
        ClippableRoundedCornerLayout container = layout.c;
        RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // The path is created lazily on the first frame and reset and reused on later frames.
        if (container.a == null) {
            container.a = new Path();
        }
        container.a.reset();
        container.a.addRoundRect(rect, radius, radius, Path.Direction.CW);
        container.a.close();
        container.invalidate();
    }
}
