package app.dialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dream.dialog.DatePickView;

public final class DayChangeListener implements WheelPicker.a_2 {
    public final DatePickView view;

    public DayChangeListener(DatePickView datePickView) {
        this.view = datePickView;
    }

    @Override
    public final void a(WheelPicker picker, Object data) {
        // A day pick changes no field here; only the year and month listeners update the view.
        DatePickView dialog = this.view;
        int defaultValue = DatePickView.DEFAULT_VALUE;
        dialog.getClass();
    }
}
