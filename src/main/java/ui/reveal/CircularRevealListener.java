/*
 * Animator listener that keeps a circular-reveal widget's cache alive only while an animation
 * runs. The cache is built when the animation starts and destroyed when it ends, including when an
 * end follows a cancellation.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget delegate;

    public CircularRevealListener(CircularRevealWidget delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        delegate.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        delegate.destroyCircularRevealCache();
    }
}
