/*
 * Window-insets callback for a BottomAppBar that copies system insets into the bar and re-lays it
 * out when a tracked side inset changes. The flags l0, m0 and n0 choose whether the bottom, left
 * and right insets are stored, in s0, u0 and t0. A change to the bottom inset alone never triggers
 * the re-layout, and the insets are returned as received.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;

public final class BarInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
  public final BottomAppBar bottomAppBar;

  public BarInsetsListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
    BottomAppBar bottomAppBar1;
    // Starts true and is cleared when n0 is off or t0 already equals the right inset; leftChanged works
    // the other way round.
    boolean rightChanged = true;
    BottomAppBar bottomAppBar2 = bottomAppBar;
    if (bottomAppBar2.l0) {
      bottomAppBar2.s0 = insets.getSystemWindowInsetBottom();
    }
    boolean leftChanged = false;
    BottomAppBar bottomAppBar3 = bottomAppBar;
    if (bottomAppBar3.m0) {
      // Example: u0 of 0 and a new left inset of 48 set leftChanged, and u0 becomes 48; the next
      // call with 48 leaves it false.
      if (bottomAppBar3.u0 != insets.getSystemWindowInsetLeft()) {
        leftChanged = true;
      }
      bottomAppBar3.u0 = insets.getSystemWindowInsetLeft();
    }
    bottomAppBar3 = bottomAppBar;
    if (!bottomAppBar3.n0) {
      rightChanged = false;
    } else {
      if (bottomAppBar3.t0 == insets.getSystemWindowInsetRight()) {
        rightChanged = false;
      }
      bottomAppBar3.t0 = insets.getSystemWindowInsetRight();
    }
    // Re-layout only when a tracked side inset actually changed
    if (leftChanged || rightChanged) {
      bottomAppBar1 = bottomAppBar;
      // Running animators R and Q are cancelled before E and then D are called.
      Animator animator = bottomAppBar1.R;
      if (animator != null) {
        animator.cancel();
      }
      Animator animator1 = bottomAppBar1.Q;
      if (animator1 != null) {
        animator1.cancel();
      }
      bottomAppBar1.E();
      bottomAppBar.D();
    }
    return insets;
  }
}
