/*
 * Day wheel whose items are the numbers 1 to n for the chosen month, with n cut to today's day
 * when that month is the current one. It keeps year and a 0-based month as state, and the setters
 * refill the list through fillDaysOfMonth or fillDaysUntilToday. Lists are shared through a static
 * cache keyed by their length.
 */
package com.dream.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WheelDayViewNew extends WheelPicker {
    public Calendar calendar;
    // 日期 集合
    public static final HashMap dayCache = new HashMap();

    public int todayYear, todayMonth, todayDay;
    public int year;
    public int month;
    public int selectedDay;// 选中的天

    public WheelDayViewNew(Context context) {
        this(context, null);
    }

    public WheelDayViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();

        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        // Construction lists the whole current month, not only the days up to today, and then
        // selects today at position day − 1.
        fillDaysOfMonth();
        selectedDay = todayDay;
        setSelectedItemPosition(selectedDay - 1);
    }

    public int getCurrentDay() {
        // Reads the item at the current position and parses its text back to an int.
        return Integer.valueOf(String.valueOf(getData().get(this.getCurrentItemPosition())));
    }

    public int getMonth() {
        return month;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public int getYear() {
        return year;
    }

    public final void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month - 1;
        // month arrives 1-based, so it is compared with the 1-based todayMonth before month − 1 is
        // stored.
        if (year == todayYear && month == todayMonth) {
            fillDaysUntilToday();
        } else {
            fillDaysOfMonth();
        }
    }


    public final void fillDaysOfMonth() {
        // The day is set to 1 first so that a day past the new month's end cannot roll the
        // calendar into the next month. For example, day 31 with February set would resolve into
        // March and report 31 days.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);

        int maxDayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> dayList = (List<Integer>) dayCache.get(maxDayCount);
        if (dayList == null) {
            dayList = new ArrayList<>();
            for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(day);
            }
            dayCache.put(maxDayCount, dayList);
        }
        super.setData(dayList);
    }

    //选中的是当前月份
    public final void fillDaysUntilToday() {
        List<Integer> dayList = (List<Integer>) dayCache.get(todayDay);
        if (dayList == null) {
            dayList = new ArrayList<>();
            for (int day = 1; day <= todayDay; day++) {
                dayList.add(day);
            }
            dayCache.put(todayDay, dayList);
        }
        super.setData(dayList);


    }

    public void setMonth(int month) {
        this.month = month - 1;
        if (year == todayYear && month == todayMonth) {
            fillDaysUntilToday();
        } else {
            fillDaysOfMonth();
        }
    }

    public void setSelectedDay(int day) {
        this.selectedDay = day;
        // Items start at 1, so day d sits at position d − 1.
        setSelectedItemPosition(day - 1);
    }

    public void setYear(int year) {
        this.year = year;

        // Here month is the stored 0-based value, so it is matched against todayMonth − 1.
        if (this.year == todayYear && month == todayMonth - 1) {
            fillDaysUntilToday();
        } else {
            fillDaysOfMonth();
        }
    }



}
