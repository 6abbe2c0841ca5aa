package app.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelableAccessibilityDelegate extends androidx.core.view.a_2 {
    public final BottomSheetDialog dialog;

    public CancelableAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean g(View view, int action, Bundle args) {
        // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS. It cancels the dialog only while i is
        // set; otherwise the default handling runs.
        if (action == 1048576) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.i) {
                bottomSheetDialog.cancel();
                return true;
            }
        }
        return super.g(view, action, args);
    }

    @Override
    public void d(View host, h0.f_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        // Advertises dismiss only when g would honor it, keeping the two in step.
        if (this.dialog.i) {
            info.a(1048576);
            info.a.setDismissable(true);
        } else {
            info.a.setDismissable(false);
        }
    }
}
