/*
 * Listener on the isDirty toggle that redraws the square-crop button's scale icon; the presenter's
 * root view must be an ImageView for the cast to succeed.
 */
package picker;

import app.core.ResourceUtils;
import app.state.ToggleState;

import android.widget.ImageView;

import com.jalroto.jalroto.R;

public final class ScaleIconBinder implements ToggleState.Listener {
    public final SquareCropPresenter presenter;
    public final PickerState state;

    public ScaleIconBinder(SquareCropPresenter squareCropPresenter, PickerState pickerState) {
        presenter = squareCropPresenter;
        state = pickerState;
    }

    @Override // livestate.ToggleState.Listener
    public final void onToggled(boolean z) {
        ImageView imageView = (ImageView) presenter.rootView;
        // The icon follows the checked flag read from the state, not the z argument. Checked gives
        // the scale icon tinted with the primary color; unchecked gives the plain icon.
        if (state.imageState.isDirty.checked) {
            imageView.setImageDrawable(ResourceUtils.getTintedDrawable(R.drawable.ic_scale_0, ResourceUtils.getColor(R.color.b_0_primary)));
        } else {
            imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_scale_0));
        }
    }
}
