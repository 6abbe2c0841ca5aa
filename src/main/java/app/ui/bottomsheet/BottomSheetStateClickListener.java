package app.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h0.j_2;

/**
 * Each instance carries one fixed target state; returning true marks the action as handled.
 */
public final class BottomSheetStateClickListener implements j_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean a(View view) {
        this.behavior.E(this.state);
        return true;
    }
}
