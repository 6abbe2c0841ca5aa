/*
 * Animator listener bound to one BottomAppBar. When the animation ends it sets the bar's Q
 * animator reference to null, so BarInsetsListener's null check on Q then finds nothing to cancel.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BarAnimEndListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public BarAnimEndListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    BottomAppBar bottomAppBar = this.bottomAppBar;
    int maxImageSize = BottomAppBar.x0;
    bottomAppBar.getClass();
    this.bottomAppBar.Q = null;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    BottomAppBar bottomAppBar = this.bottomAppBar;
    int maxImageSize = BottomAppBar.x0;
    bottomAppBar.getClass();
  }
}
