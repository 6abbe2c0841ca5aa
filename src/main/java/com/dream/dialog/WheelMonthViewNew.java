/*
 * Month wheel listing 1 to 12, or only up to the current month when the chosen year is this year
 * or later. selectedMonth tracks the choice and is pulled back when the list shrinks.
 */
package com.dream.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthViewNew extends WheelPicker {
    public Calendar calendar;

    public int todayYear, todayMonth;
    public int selectedMonth;// 选中的月份

    public WheelMonthViewNew(Context context) {
        this(context, null);
    }

    public WheelMonthViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();

        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;

        setDateMonth(12);
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        setSelectedItemPosition(selectedMonth - 1);
    }


    /**
     * Fills the items 1..monthCount, so position p holds month p + 1.
     */
    private void setDateMonth(int monthCount) {
        List<Integer> dateList = new ArrayList<>();
        for (int index = 1; index <= monthCount; index++) {
            dateList.add(index);
        }
        super.setData(dateList);
    }

    public int getCurrentMonth() {
        return Integer.valueOf(String.valueOf(getData().get(this.getCurrentItemPosition())));
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }


    public void setSelectYear(int year) {
        // Earlier years get all 12 months; the current year and any later year are capped at
        // todayMonth.
        if (year < todayYear) {
            setDateMonth(12);
        } else {
            //选择的是当前或之后的年份
            setDateMonth(todayMonth);
            //原选中月份大于当前月份
            if (todayMonth < selectedMonth) {
                // For example, with todayMonth 6 and selectedMonth 9, the selection becomes 6 at
                // position 5.
                selectedMonth = todayMonth;
                setSelectedItemPosition(selectedMonth - 1);
            }
        }
    }

    public void setSelectedMonth(int month) {
        this.selectedMonth = month;
        setSelectedItemPosition(month - 1);
    }


}
