/*
 * Mirror of the forward progress animation: progress falls from 1 to 0, so interpolated time 0.25
 * sets progress 0.75.
 */
package ui.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReverseProgressAnimation extends Animation {
  public final SwipeRefreshLayout swipeLayout;

  public ReverseProgressAnimation(SwipeRefreshLayout layout) {
    swipeLayout = layout;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    swipeLayout.setAnimationProgress(1 - interpolatedTime);
  }
}
