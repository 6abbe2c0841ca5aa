/*
 * Gives the years as plain Integer data to the stub wheel, so it shares that wheel's drag-only
 * scrolling and ignores XML attributes.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the WheelPicker library's year wheel (see WheelPicker): the years from the start
 * year to the end year, 1000 to 3000 by default, with this year selected.
 */
public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1000;
    private int yearEnd = 3000;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int year = yearStart; year <= yearEnd; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(selectedYear - yearStart);
    }

    public int getYearStart() {
        return yearStart;
    }

    public void setYearStart(int start) {
        yearStart = start;
        updateYears();
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        updateYears();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int year) {
        selectedYear = year;
        setSelectedItemPosition(year - yearStart);
    }

    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
