/*
 * Callback of type a_2 that positions a FloatingActionButton for one BottomAppBar: a sets the
 * button's translationX to the bar's A result for the stored cradleIndex, then passes m a new a_2
 * along with true.
 */
package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a_2 {
  public final int cradleIndex;

  public final BottomAppBar bottomAppBar;

  public FabTranslationListener(BottomAppBar bottomAppBar, int cradleIndex) {
    this.bottomAppBar = bottomAppBar;
    this.cradleIndex = cradleIndex;
  }

  @Override
  public final void a(FloatingActionButton floatingActionButton) {
    FloatingActionButton floatingActionButton2 = floatingActionButton;
    BottomAppBar bottomAppBar = this.bottomAppBar;
    int maxImageSize = BottomAppBar.x0;
    floatingActionButton2.setTranslationX(bottomAppBar.A(this.cradleIndex));
    // A new anonymous a_2 is built on every call to a, so each call hands m a distinct instance.
    FloatingActionButton.a_2 listener = new FloatingActionButton.a_2() {
      @Override
      public final void b() {
        BottomAppBar bottomAppBar = FabTranslationListener.this.bottomAppBar;
        int maxImageSize = BottomAppBar.x0;
        bottomAppBar.getClass();
      }
    };
    floatingActionButton2.m(listener, true);
  }
}
