package app.bottomsheet;

import android.animation.Animator;

import app.bottomsheet.AnimatorEndListener;

/**
 * Ends the slide-in. It clears dismissing so hide() can run, then signals onShowEnd. A cancel
 * counts as an end.
 */
public final class HideAnimatorListener extends AnimatorEndListener {

    public final BottomSheetFragment sheet;

    public HideAnimatorListener(BottomSheetFragment sheet) {
        this.sheet = sheet;
    }
    @Override
    public final void onAnimationCancel(Animator animation) {
        // The platform calls onAnimationEnd after a cancel, so the end runs once.
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        sheet.dismissing = false;

        sheet.onShowEnd.signal();
    }
}
