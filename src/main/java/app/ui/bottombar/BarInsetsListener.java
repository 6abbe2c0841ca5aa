package app.ui.bottombar;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.d1_2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.z_2;

public final class BarInsetsListener implements z_2.b_2 {
  public final BottomAppBar bottomAppBar;

  public BarInsetsListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  public final d1_2 a(View view, d1_2 insets, z_2.c_2 padding) {
    BottomAppBar bottomAppBar1;
    // Starts true and is cleared when n0 is off or t0 already equals insets.d(); leftChanged works
    // the other way round.
    boolean rightChanged = true;
    BottomAppBar bottomAppBar2 = bottomAppBar;
    if (bottomAppBar2.l0) {
      // Stored whenever l0 is set, but a change here alone never triggers the re-layout below.
      bottomAppBar2.s0 = insets.b();
    }
    boolean leftChanged = false;
    BottomAppBar bottomAppBar3 = bottomAppBar;
    if (bottomAppBar3.m0) {
      // Compared before overwriting; assigning first would always report no change.
      if (bottomAppBar3.u0 != insets.c()) {
        leftChanged = true;
      }
      bottomAppBar3.u0 = insets.c();
    }
    bottomAppBar3 = bottomAppBar;
    if (!bottomAppBar3.n0) {
      rightChanged = false;
    } else {
      if (bottomAppBar3.t0 == insets.d()) {
        rightChanged = false;
      }
      bottomAppBar3.t0 = insets.d();
    }
    // Re-layout only when a tracked side inset actually changed
    if (leftChanged || rightChanged) {
      bottomAppBar1 = bottomAppBar;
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
    // Insets are returned as received, not consumed.
    return insets;
  }
}
