/*
 * Base for the color-picker cells: it holds the shared outline color and finds the picker's
 * IntegerWrapper through the view holder's fragment.
 */
package colorpicker;

import app.core.ResourceUtils;
import app.dalsania.list.PresenterListAdapter;
import app.numeric.IntegerWrapper;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

public class ColorItemBase extends PresenterListAdapter<PickerViewHolder, Integer> {
    public static final int STROKE_COLOR = ResourceUtils.getColor(R.color.c_d8d8d8);

    /**
     * Only valid after attach, since the context must already be a PickerViewHolder whose fragment
     * supplies the IntegerWrapper component.
     */
    public final IntegerWrapper getPicker() {
        PickerViewHolder holder = (PickerViewHolder) context;
        BaseFragment fragment = (BaseFragment) holder.fragment;
        return (IntegerWrapper) fragment.getComponent(IntegerWrapper.class);
    }
}
