package app.ui.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.d1_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.z_2;

public final class BottomSheetInsetsListener implements z_2.b_2 {
    public final BottomSheetBehavior behavior;
    public final boolean forceUpdate;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean forceUpdate) {
        this.behavior = behavior;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public d1_2 a(View view, d1_2 insets, z_2.c_2 initialPadding) {
        int i;
        boolean z2;
        // In RTL the initial left and right paddings swap, so start and end insets land on the
        // correct side.
        boolean isRtl = z_2.e(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // 7: system bars, 32: mandatory system gestures
        c0.b_2 systemBarInsets = insets.a(7);
        c0.b_2 gestureInsets = insets.a(32);
        this.behavior.w = systemBarInsets.b;
        BottomSheetBehavior bottomSheetBehaviorF = this.behavior;
        if (bottomSheetBehaviorF.o) {
            bottomSheetBehaviorF.v = insets.b();
            // The padding is rebuilt from the initial padding, not the current one, so repeated
            // inset passes don't accumulate. Example: initial 16 plus inset 48 gives 64 every
            // time.
            paddingBottom = initialPadding.d + this.behavior.v;
        }
        BottomSheetBehavior bottomSheetBehaviorF2 = this.behavior;
        if (bottomSheetBehaviorF2.p) {
            // Each side adds the system-bar inset on top of its own initial padding.
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + systemBarInsets.a;
        }
        if (bottomSheetBehaviorF2.q) {
            paddingRight = systemBarInsets.c + (isRtl ? initialPadding.a : initialPadding.c);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // z2 records whether any margin changed, so setLayoutParams and its relayout run only when
        // needed.
        z2 = false;
        BottomSheetBehavior bottomSheetBehaviorF3 = this.behavior;
        if (bottomSheetBehaviorF3.s) {
            int i2 = layoutParams.leftMargin;
            i = systemBarInsets.a;
            if (i2 != i) {
                layoutParams.leftMargin = i;
                z2 = true;
            }
        }
        if (bottomSheetBehaviorF3.t) {
            int i3 = layoutParams.rightMargin;
            i = systemBarInsets.c;
            if (i3 != i) {
                layoutParams.rightMargin = i;
                z2 = true;
            }
        }
        if (bottomSheetBehaviorF3.u) {
            int i4 = layoutParams.topMargin;
            i = systemBarInsets.b;
            if (i4 != i) {
                layoutParams.topMargin = i;
                z2 = true;
            }
        }
        if (z2) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is kept as is; only the left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.forceUpdate) {
            // The gesture bottom inset is stored only when forceUpdate is set.
            this.behavior.m = gestureInsets.d;
        }
        BottomSheetBehavior bottomSheetBehaviorF4 = this.behavior;
        if (bottomSheetBehaviorF4.o || this.forceUpdate) {
            bottomSheetBehaviorF4.M();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
