package app.bottomsheet;

import android.animation.Animator;

/**
 * An animator listener that only needs the end (and cancel): the start and repeat callbacks do
 * nothing.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
