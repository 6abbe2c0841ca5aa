/*
 * Drives the swipe layout's animation progress forward, passing the interpolated time straight
 * through from 0 to 1.
 */
package ui.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAnimation extends Animation {
  public final SwipeRefreshLayout swipeLayout;

  public ProgressAnimation(SwipeRefreshLayout layout) {
    swipeLayout = layout;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    swipeLayout.setAnimationProgress(interpolatedTime);
  }
}
