package searchview;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class DrawerArrowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final DrawerArrowDrawable arrowDrawable;

  public DrawerArrowAnimatorListener(DrawerArrowDrawable arrowDrawable) {
    this.arrowDrawable = arrowDrawable;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    DrawerArrowDrawable drawable = this.arrowDrawable;
    float fraction = animator.getAnimatedFraction();
    // Skips the redraw when the fraction is unchanged; otherwise stores it as the progress and invalidates so
    // the drawable redraws.
    if (drawable.getProgress() != fraction) {
      drawable.setProgress(fraction);
      drawable.invalidateSelf();
    }
  }
}
