/*
 * Handles selections on a DatePickView's day wheel. Unlike the year and month handlers, it stores
 * no selection and refreshes no other wheel, so the view's fields stay as they are.
 */
package app.dialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dream.dialog.DatePickView;

public final class DayChangeListener implements WheelPicker.OnItemSelectedListener {
    public final DatePickView view;

    public DayChangeListener(DatePickView datePickView) {
        this.view = datePickView;
    }

    @Override
    public final void onItemSelected(WheelPicker picker, Object data, int position) {
        DatePickView dialog = this.view;
        int defaultValue = DatePickView.DEFAULT_VALUE;
        dialog.getClass();
    }
}
