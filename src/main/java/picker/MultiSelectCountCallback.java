/*
 * Observer of the image state's category list that shows or hides the square-crop view according
 * to how many entries are selected.
 */
package picker;

import app.core.ViewUtils;
import live.LiveValue2;
import parcel2.Marker;

import android.view.View;

import java.util.List;

public final class MultiSelectCountCallback implements LiveValue2.Observer {
    public final SquareCropPresenter presenter;
    public final View view;

    public MultiSelectCountCallback(SquareCropPresenter squareCropPresenter, View view) {
        presenter = squareCropPresenter;
        this.view = view;
    }

    @Override // livestate.LiveValue2.Observer
    public final void onChanged(Object obj) {
        SquareCropPresenter squareCropPresenter = presenter;
        View view = this.view;
        List list = (List) obj;
        // With square crop on, the presenter's root view is set to GONE (8) whatever the list
        // holds.
        if (squareCropPresenter.isSquareCropOn()) {
            squareCropPresenter.rootView.setVisibility(8);
        } else {
            // Two or more entries hide the view. Exactly one entry shows it unless that marker's x
            // equals 1.0; a single marker with x 0.5 makes it visible. An empty list hides it.
            if (list.size() > 1) {
                view.setVisibility(8);
            } else if (list.size() == 1) {
                ViewUtils.setVisible(view, ((Marker) list.get(0)).x != 1.0F);
            } else {
                ViewUtils.setVisible(view, false);
            }
        }
    }
}
