package app.dialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dream.dialog.DatePickView;

public final class YearChangeListener implements WheelPicker.OnItemSelectedListener {
    public final DatePickView view;

    public YearChangeListener(DatePickView datePickView) {
        this.view = datePickView;
    }

    @Override
    public final void onItemSelected(WheelPicker picker, Object data, int position) {
        this.view.selectedYear = (Integer) data;
        DatePickView dialog = this.view;
        // The month wheel gets the new year before the setYearAndMonth call, which then reads getCurrentMonth
        // from it.
        dialog.monthPicker.setSelectYear(dialog.selectedYear);
        DatePickView dialog2 = this.view;
        dialog2.dayPicker.setYearAndMonth(dialog2.selectedYear, dialog2.monthPicker.getCurrentMonth());
        this.view.getClass();
    }
}
