package com.dream.vip.calendar;

/**
 * One month row of the dream calendar; month is 1 to 12.
 */
public final class MonthViewItem {
    public final int year;
    public final int month;

    public MonthViewItem(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
