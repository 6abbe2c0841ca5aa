/*
 * Routes one ValueAnimator's updates by the type given at construction. Type 0 casts the target to
 * FadeThroughDrawable and sets its progress from the animated fraction. Any other type casts the
 * target to AlphaViewDelegate and sets its view's alpha, so the target must match the type or the
 * cast fails.
 */
package searchview;

import android.animation.ValueAnimator;

import delegate.AlphaViewDelegate;
import delegate.ViewDelegate;

    public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
        public final int type;
        public final Object target;

        public AnimatorUpdateDispatcher(int type, Object target) {
            this.type = type;
            this.target = target;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animator) {
            switch (type) {
                case 0: {
                    com.google.android.material.internal.FadeThroughDrawable helper = (com.google.android.material.internal.FadeThroughDrawable) target;
                    helper.setProgress(animator.getAnimatedFraction());
                    return;
                }
                default: {
                    ViewDelegate impl = (AlphaViewDelegate) target;
                    impl.getClass();
                    // Uses the animated value rather than the fraction, so the animator must
                    // produce Float values.
                    float alpha = ((Float) animator.getAnimatedValue()).floatValue();
                    impl.view.setAlpha(alpha);
                    return;
                }

            }
        }
    }
