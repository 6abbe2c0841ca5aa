/*
 * Accessibility delegate for a bottom sheet drag handle that calls the handle's c method after the
 * default population of any click event (type 1, TYPE_VIEW_CLICKED).
 */
package app.ui.bottomsheet;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final BottomSheetDragHandleView dragHandle;

    public DragHandleAccessibilityDelegate(BottomSheetDragHandleView dragHandle) {
        this.dragHandle = dragHandle;
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // super runs first, so the event is fully populated before c is called.
        super.onPopulateAccessibilityEvent(host, event);
        if (event.getEventType() == 1) {
            this.dragHandle.c();
        }
    }
}
