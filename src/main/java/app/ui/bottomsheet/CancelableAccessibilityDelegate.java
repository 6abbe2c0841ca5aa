/*
 * Accessibility delegate for a bottom sheet dialog that offers and handles the dismiss action
 * (1048576, ACTION_DISMISS) only while the dialog's i field is true; performing it then cancels
 * the dialog.
 */
package app.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelableAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public CancelableAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (action == 1048576) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.i) {
                bottomSheetDialog.cancel();
                return true;
            }
        }
        // Any other action, or dismiss while i is false, falls through to the default handling.
        return super.performAccessibilityAction(view, action, args);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertises dismiss only when performAccessibilityAction would honor it, keeping the two in step.
        if (this.dialog.i) {
            info.addAction(1048576);
            // Dismissable is set in both branches, so each rebuilt node matches the current value
            // of i.
            info.setDismissable(true);
        } else {
            info.setDismissable(false);
        }
    }
}
