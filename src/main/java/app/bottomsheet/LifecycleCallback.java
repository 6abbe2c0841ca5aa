package app.bottomsheet;

import action.ActionCallback;

/**
 * The sheet's back-press handler: while the sheet is shown, back slides it away instead of leaving
 * the screen. It is registered by show and removed when the sheet leaves.
 */
public final class LifecycleCallback implements ActionCallback {
    public final BottomSheetFragment sheet;

    public LifecycleCallback(BottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean handleBackPress() {
        sheet.hide();
        return true;
    }
}
