/*
 * Date picker built from three wheels inflated from a layout: year, month and day. The year wheel
 * covers the current year and the 20 years before it. Each wheel reports changes to a listener
 * that holds this view, and getSelectDate reads the three wheels into a Calendar.
 */
package com.dream.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.jalroto.jalroto.R;

import java.util.Calendar;

import app.dialog.YearChangeListener;
import app.dialog.MonthChangeListener;
import app.dialog.DayChangeListener;

public class DatePickView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public WheelYearPicker yearPicker;
    public WheelMonthViewNew monthPicker;
    public WheelDayViewNew dayPicker;
    public Calendar calendar;

    public int selectedYear;
    public int selectedMonth;


    public DatePickView(Context context) {
        this(context, null);
    }


    public DatePickView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        //时间获取
        View root = LayoutInflater.from(context).inflate(R.layout.date_picker_view, this, true);
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        //年份：最近 20 年
        yearPicker = root.findViewById(R.id.year_picker);
        yearPicker.setYearStart(year - 20);
        yearPicker.setYearEnd(year);
        yearPicker.setSelectedYear(yearPicker.getCurrentYear());
        // Wheel items are indexed from the start year, so the year must be turned into a position.
        // With start Y−20 and selected Y, the position is 20, which is the last item.
        yearPicker.setSelectedItemPosition(yearPicker.getSelectedYear() - yearPicker.getYearStart());

        //月份
        monthPicker = root.findViewById(R.id.month_picker);
        //日子
        dayPicker = root.findViewById(R.id.day_picker);

        yearPicker.setOnItemSelectedListener(new YearChangeListener(this));
        monthPicker.setOnItemSelectedListener(new MonthChangeListener(this));
        dayPicker.setOnItemSelectedListener(new DayChangeListener(this));
    }


    /**
     * 获取被选中的日期
     */
    public Calendar getSelectDate() {
        // This writes into the shared calendar and returns that same instance, so a caller that
        // keeps it will see later calls overwrite it. The month wheel is 1-based, hence the minus
        // one.
        calendar.set(Calendar.YEAR, yearPicker.getCurrentYear());
        calendar.set(Calendar.MONTH, monthPicker.getCurrentMonth() - 1);
        calendar.set(Calendar.DATE, dayPicker.getCurrentDay());
        return calendar;
    }


}
