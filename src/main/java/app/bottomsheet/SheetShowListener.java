package app.bottomsheet;

import android.animation.ValueAnimator;

/**
 * Slide-in frames: the dimmed backdrop follows how much of the content has come up.
 */
public final class SheetShowListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetFragment sheet;

    public SheetShowListener(BottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SheetUpdateListener.updateBackdrop(sheet);
    }
}
