/*
 * Runnable that moves a DatePickView's year, month and day wheels to the values given at
 * construction.
 */
package app.dialog;

import com.dream.dialog.DatePickView;

public final class SelectDateRunnable implements Runnable {
    public final DatePickView view;
    public final  int value;
    public final  int defaultValue;
    public final  int selectedValue;

    /**
     * The year goes into value, the month into defaultValue and the day into selectedValue, and
     * run reads them back in that order.
     */
    public SelectDateRunnable(DatePickView datePickView, int year, int month, int day) {
        this.view = datePickView;
        this.value = year;
        this.defaultValue = month;
        this.selectedValue = day;
    }

    @Override
    public final void run() {
        this.view.yearPicker.setSelectedYear(this.value);
        this.view.monthPicker.setSelectedMonth(this.defaultValue);
        this.view.dayPicker.setSelectedDay(this.selectedValue);
        this.view.getClass();
    }
}
