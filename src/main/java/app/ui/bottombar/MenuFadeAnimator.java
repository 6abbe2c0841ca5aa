/*
 * Animator listener that completes a menu change on a BottomAppBar. Android calls onAnimationEnd
 * after onAnimationCancel too, so the cancelled flag makes a cancelled run do nothing; the flag is
 * never reset, so one instance serves one animation. On a normal end, G runs with the stored view,
 * index and fabVisible.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuFadeAnimator extends AnimatorListenerAdapter {
  public final int menuIndex;

  public final BottomAppBar bottomAppBar;

  public final ActionMenuView menuView;

  public final boolean fabVisible;

  public boolean cancelled;

  public MenuFadeAnimator(BottomAppBar bottomAppBar, ActionMenuView menuView, int menuIndex,
                          boolean fabVisible) {
    this.bottomAppBar = bottomAppBar;
    this.menuView = menuView;
    this.menuIndex = menuIndex;
    this.fabVisible = fabVisible;
  }

  @Override
  public final void onAnimationCancel(Animator amnimation) {
    this.cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator amnimation) {
    if (!this.cancelled) {
      BottomAppBar bottomAppBar = this.bottomAppBar;
      int animateCradleIn = bottomAppBar.o0;
      boolean hideOverflowAndNavigationIcon = animateCradleIn != 0;
      // o0 is zeroed before the menu is cleared and k runs, so a pending nonzero value is applied
      // once and hideOverflowAndNavigationIcon records that it was.
      if (animateCradleIn != 0) {
        bottomAppBar.o0 = 0;
        bottomAppBar.getMenu().clear();
        bottomAppBar.k(animateCradleIn);
      }
      this.bottomAppBar.G(this.menuView, this.menuIndex, this.fabVisible,
          hideOverflowAndNavigationIcon);
    }
  }
}
