package app.bottomsheet;

import app.state.ContentState;

/**
 * Registered on every sheet's fragment for the share panel: firing dismissAction closes the
 * sheet.
 */
public final class ShareSheetComponent {
    public final ContentState dismissAction = new ContentState();

    public ShareSheetComponent(BottomSheetController controller) {
        dismissAction.listeners.add(controller);
    }
}
