package app.bottomsheet;

/**
 * Registered on every sheet's fragment: content that finds it knows it sits in a sheet, and
 * closes the sheet through its controller.
 */
public final class BottomSheetComponent {
    public final BottomSheetController controller;

    public BottomSheetComponent(BottomSheetController controller) {
        this.controller = controller;
    }
}
