/*
 * Shows a check mark on a picker cell when its color equals the picker's current value, and hides
 * it otherwise. bindModel refreshes the mark for the new color, and attach registers a callback on
 * the picker's listeners so the mark can follow later changes of the selection.
 */
package colorpicker;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.numeric.IntegerWrapper;
import app.ui.action.UiCallbackDispatcher;

import android.view.View;
import android.widget.ImageView;

import com.jalroto.jalroto.R;

public final class SelectStatusItem extends ColorItemBase {
    public static final int NO_STATUS = 0;

    @Override
    public final void bindModel(Integer obj) {
        super.bindModel((Integer) obj);
        refreshStatus();
    }

    @Override
    public final void attach(View view, PickerViewHolder holder) {
        super.attach(view, holder);
        getPicker().listeners.add(new UiCallbackDispatcher(6, this));
    }

    /**
     * Compares the selected value in the picker's IntegerWrapper with this cell's model color; it
     * needs both bindModel and attach to have run.
     */
    public final void refreshStatus() {
        ImageView imageView = (ImageView) this.rootView;
        int currentColor = ((Integer) this.model).intValue();
        IntegerWrapper picker = getPicker();
        LoadingUtil.check();
        // Example: a picker value of 5 shows the mark only on the cell whose model is 5; every
        // other cell reaches setVisibility(8) and is hidden.
        if (((Integer) picker.value).intValue() == currentColor) {
            imageView.setVisibility(0);
            // For the -1 color the check icon is tinted with STROKE_COLOR rather than drawn from
            // the plain resource.
            if (currentColor == -1) {
                imageView.setImageDrawable(ResourceUtils.getTintedDrawable(
                        R.drawable.ic_checked_1, STROKE_COLOR));
                return;
            } else {
                imageView.setImageResource(R.drawable.ic_checked_1);
                return;
            }
        }
        imageView.setVisibility(8);
    }
}
