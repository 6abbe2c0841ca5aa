/*
 * One-shot layout listener that slides a LinearLayout in from above. On its first layout change,
 * it removes itself, shifts the layout up by its bottom coordinate, and animates it back to zero.
 */
package permission;

import android.view.View;
import android.widget.LinearLayout;

public final class SlideInLayoutListener implements View.OnLayoutChangeListener {
    public final LinearLayout layout;
    public SlideInLayoutListener(LinearLayout layout){
        this.layout = layout;
    }
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        layout.removeOnLayoutChangeListener(this);
        final View view = layout;
        // Example: with bottom at 300, translationY becomes -300, which puts the bottom edge at
        // its parent's top before it animates down.
        view.setTranslationY(- view.getBottom());
        layout.animate().translationY(0).start();
    }
}
