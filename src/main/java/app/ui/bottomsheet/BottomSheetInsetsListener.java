/*
 * Applies window insets to a bottom sheet view. Boolean fields on the behavior choose which sides
 * add the system bar insets to the initial padding and which margins copy them. Padding starts
 * from the view's current values, and a side is rebuilt from initialPadding only when its flag is
 * set. The method also stores inset values on the behavior and calls its M method when o or
 * forceUpdate is true.
 */
package app.ui.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean forceUpdate;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean forceUpdate) {
        this.behavior = behavior;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        int i;
        boolean z2;
        // In right-to-left layouts start and end swap sides, so left padding comes from
        // initialPadding.end and right padding from initialPadding.start.
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
                androidx.core.graphics.Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        androidx.core.graphics.Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        this.behavior.w = systemBarInsets.top;
        BottomSheetBehavior bottomSheetBehaviorF = this.behavior;
        if (bottomSheetBehaviorF.o) {
            bottomSheetBehaviorF.v = insets.getSystemWindowInsetBottom();
            // Building from the initial padding rather than the current one keeps repeated inset
            // passes from stacking: with an initial bottom of 16 and an inset of 48, the padding
            // stays 64 on every pass.
            paddingBottom = initialPadding.bottom + this.behavior.v;
        }
        BottomSheetBehavior bottomSheetBehaviorF2 = this.behavior;
        if (bottomSheetBehaviorF2.p) {
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + systemBarInsets.left;
        }
        if (bottomSheetBehaviorF2.q) {
            paddingRight = systemBarInsets.right + (isRtl ? initialPadding.start : initialPadding.end);
        }
        // The cast requires the view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        z2 = false;
        BottomSheetBehavior bottomSheetBehaviorF3 = this.behavior;
        if (bottomSheetBehaviorF3.s) {
            int i2 = layoutParams.leftMargin;
            i = systemBarInsets.left;
            if (i2 != i) {
                layoutParams.leftMargin = i;
                z2 = true;
            }
        }
        if (bottomSheetBehaviorF3.t) {
            int i3 = layoutParams.rightMargin;
            i = systemBarInsets.right;
            if (i3 != i) {
                layoutParams.rightMargin = i;
                z2 = true;
            }
        }
        if (bottomSheetBehaviorF3.u) {
            int i4 = layoutParams.topMargin;
            i = systemBarInsets.top;
            if (i4 != i) {
                layoutParams.topMargin = i;
                z2 = true;
            }
        }
        // setLayoutParams requests a new layout, so it is called only when a margin changed.
        if (z2) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.forceUpdate) {
            this.behavior.m = gestureInsets.bottom;
        }
        BottomSheetBehavior bottomSheetBehaviorF4 = this.behavior;
        if (bottomSheetBehaviorF4.o || this.forceUpdate) {
            bottomSheetBehaviorF4.M();
        }
        // The insets are returned without being consumed.
        return insets;
    }
}
