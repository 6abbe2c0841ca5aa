/*
 * Click listener that cancels a bottom sheet dialog if the dialog is showing, its i field is true,
 * and the theme's windowCloseOnTouchOutside attribute allows it.
 */
package app.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchDismisser implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public OutsideTouchDismisser(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.i && this.dialog.isShowing()) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            // The attribute is read once per dialog: k marks it as read, and j keeps the result,
            // which is true when the theme does not set it.
            if (!bottomSheetDialog.k) {
                android.content.res.TypedArray typedArrayObtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                bottomSheetDialog.j = typedArrayObtainStyledAttributes.getBoolean(0, true);
                typedArrayObtainStyledAttributes.recycle();
                bottomSheetDialog.k = true;
            }
            if (bottomSheetDialog.j) {
                this.dialog.cancel();
            }
        }
    }
}
