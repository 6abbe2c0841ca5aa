/*
 * Animator listener that on start forwards the event to the bar's v0 listener, then, if x()
 * returns a button, sets its translationX to BottomAppBar.s for this bar.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabStartListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public FabStartListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    this.bottomAppBar.v0.onAnimationStart(animation);
    FloatingActionButton fab = this.bottomAppBar.x();
    if (fab != null) {
      fab.setTranslationX(BottomAppBar.s(this.bottomAppBar));
    }
  }
}
