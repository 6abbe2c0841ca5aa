/*
 * Reacts to LiveValue2 changes for one view, in the mode chosen by type. In the search screen,
 * mode 0 is used on the input field and mode 1 on the shadow.
 */
package search2;

import app.core.ResourceUtils;
import app.core.ScreenMetrics;
import app.core.ViewUtils;

import android.view.View;
import android.view.ViewGroup;

import live.LiveValue2;

import com.jalroto.jalroto.R;

// 0: hide the keyboard once input ends, 1: toggle visibility, otherwise: fit height below the title bar
public final class ValueObserver implements LiveValue2.Observer {

    public final int type;
    public final View view;

    public ValueObserver(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onChanged(Object value) {
        View view = this.view;

        switch (type) {
            default: {
                // value must be an Integer, and the height becomes that value minus the title bar
                // height; 1000 px with a 120 px bar gives 880 px.
                int minHeight = (Integer) value;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int titleBarHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.title_bar_height_0);
                params.height = minHeight - titleBarHeight;
                view.setLayoutParams(params);
                break;
            }

            case 0: {
                // Only false acts here; true leaves focus and the keyboard alone, and a null value
                // throws when unboxed.
                if (!(Boolean) value) {
                    ScreenMetrics.hideKeyboard(view);
                    view.clearFocus();
                }

                break;
            }

            case 1: {
                // A null value also throws here when unboxed.
                ViewUtils.setVisible(view, (Boolean) value);
                break;
            }
        }
    }
}
