/*
 * Observer of the selected category marker that shows or hides the square-crop view.
 */
package picker;

import app.core.ViewUtils;
import live.LiveValue2;
import parcel2.Marker;

import android.view.View;

public final class VisibilityCallback implements LiveValue2.Observer {
    public final SquareCropPresenter presenter;
    public final PickerState state;
    public final View view;

    public VisibilityCallback(SquareCropPresenter squareCropPresenter, PickerState pickerState, View view) {
        presenter = squareCropPresenter;
        state = pickerState;
        this.view = view;
    }

    @Override // livestate.LiveValue2.Observer
    public final void onChanged(Object obj) {
        SquareCropPresenter squareCropPresenter = presenter;
        PickerState pickerState = state;
        View view = this.view;
        Marker marker = (Marker) obj;
        // While isLoading is checked, marker changes are ignored and the view keeps its current
        // visibility.
        if (!pickerState.imageState.isLoading.checked) {
            // Square crop on sets the root view to GONE. Otherwise the view shows unless the
            // marker's x is exactly 1.0; x 0.75 shows it.
            if (squareCropPresenter.isSquareCropOn()) {
                squareCropPresenter.rootView.setVisibility(8);
            } else {
                ViewUtils.setVisible(view, marker.x != 1.0F);
            }
        }
    }
}
