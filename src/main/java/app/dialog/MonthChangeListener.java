/*
 * Handles the month wheel: stores the selected month on the DatePickView and passes the stored
 * year and the new month to the day wheel.
 */
package app.dialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dream.dialog.DatePickView;

public final class MonthChangeListener implements WheelPicker.OnItemSelectedListener {
    public final DatePickView view;

    public MonthChangeListener(DatePickView datePickView) {
        this.view = datePickView;
    }

    @Override
    public final void onItemSelected(WheelPicker picker, Object data, int position) {
        // The item must be an Integer or the cast throws. It is stored before the day-wheel call
        // below, which reads it back from the view.
        this.view.selectedMonth = (Integer) data;
        DatePickView dialog = this.view;
        dialog.dayPicker.setYearAndMonth(dialog.selectedYear, dialog.selectedMonth);
        this.view.getClass();
    }
}
