/*
 * Serializable calendar day: a year, month and day, plus the dreams for that date.
 */
package com.dream.feature.model.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dream.model.DreamInfo;

public class CalendarItem implements Serializable {
    public int dateYear;
    public int dateMonth;
    public int dateDay;
    public List<DreamInfo> dreamList;

    public CalendarItem(int year, int month, int day) {
        this.dateYear = year;
        this.dateMonth = month;
        this.dateDay = day;
        // Starts as an empty, non-null list for each new day.
        dreamList = new ArrayList<>();
    }
}
