/*
 * Fades a SwipeRefreshLayout's progress drawable by moving its alpha linearly between two values.
 */
package ui.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ColorAlphaAnimation extends Animation {
  public final int startAlpha;
  public final int endAlpha;
  public final SwipeRefreshLayout layout;

  public ColorAlphaAnimation(SwipeRefreshLayout layout, int startAlpha, int endAlpha) {
    this.layout = layout;
    this.startAlpha = startAlpha;
    this.endAlpha = endAlpha;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    // For 76 to 255 at time 0.5: 76 + 179 × 0.5 = 165.5, truncated to 165.
    layout.mProgress.setAlpha((int)((float)startAlpha + ((float)endAlpha - (float)startAlpha) * interpolatedTime));
  }
}
