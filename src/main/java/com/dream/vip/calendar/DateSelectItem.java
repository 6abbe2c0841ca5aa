package com.dream.vip.calendar;

/**
 * One day of the dream calendar; month is 1 to 12. toString is the day's key in the selection.
 */
public final class DateSelectItem {
    public final int year;
    public final int month;
    public final int day;

    public DateSelectItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
