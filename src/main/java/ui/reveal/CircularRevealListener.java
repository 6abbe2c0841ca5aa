package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Forwards the start and end of the reveal animation to the delegate. Cancellation is not
 * forwarded on its own, but Animator still calls onAnimationEnd after a cancel.
 */
public final class CircularRevealListener extends AnimatorListenerAdapter {

    public final c_2 delegate;

    public CircularRevealListener(c_2 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        delegate.a();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        delegate.b();
    }
}
