package app.bottomsheet;

import app.state.ContentState;

/**
 * The sheet as its content sees it, registered as a component of the sheet's fragment. listeners
 * run once the sheet has finished sliding in; close() slides it out. As an action listener it
 * closes the sheet too.
 */
public final class BottomSheetController implements ContentState.ActionListener {
    public final BottomSheetFragment sheet;
    public final ContentState.Callback listeners;

    public BottomSheetController(BottomSheetFragment sheet) {
        this.sheet = sheet;
        this.listeners = sheet.onShowEnd.listeners;
    }

    public final void close() {
        sheet.hide();
    }

    @Override
    public final void onAction() {
        close();
    }
}
