/*
 * Window-insets animation callback that, on each progress step of an IME animation, sets the
 * view's translationY by interpolating from initialTop toward 0. Only initialTop is read here, so
 * if it is left at 0 the view does not move.
 */
package app.ui.bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.Iterator;
import java.util.List;

public final class ViewTranslationHelper extends WindowInsetsAnimationCompat.Callback {
    public int currentOffset;
    public int initialTop;
    public final int[] location;
    public final View view;

    public ViewTranslationHelper(View view) {
        // DISPATCH_MODE_STOP keeps these animation callbacks from being passed on to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.location = new int[2];
        this.view = view;
    }

    // Moves the view from its start offset back to 0 while an IME animation runs.
    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat animation = it.next();
            // Only the first animation whose type mask includes the IME bit (8) is used; the
            // others in the list are ignored.
            if ((animation.getTypeMask() & 8) != 0) {
                // Example: initialTop 300 at fraction 0.25 gives translationY 225, which reaches 0
                // at fraction 1.
                this.view.setTranslationY(AnimationUtils.lerp(this.initialTop, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }
}
