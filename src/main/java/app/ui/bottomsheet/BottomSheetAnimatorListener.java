/*
 * Forwards each animated value from a ValueAnimator to the o method of the object in the
 * behavior's i field, skipping frames where that field is null.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects Float values, as ValueAnimator.ofFloat produces.
        float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        rd.h_2 shapeDrawable = this.behavior.i;
        if (shapeDrawable != null) {
            shapeDrawable.o(fFloatValue);
        }
    }
}
