/*
 * Parses the text, measures its age against the clock, and returns the first bucket the age falls
 * into.
 */
package com.jalroto.jalroto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a server time ("yyyy-MM-dd HH:mm:ss") relative to now: 刚刚, N分钟前, N小时前, 昨天, N天前, else the date.
 */
public class RelativeDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String computeTime(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            // Parsed in the device's default time zone; text that does not parse is returned
            // unchanged.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative delta and shows as 刚刚.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        } else if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        } else if (delta < DAY) {
            return delta / HOUR + "小时前";
        } else if (delta < 2 * DAY) {
            // This counts 24 to 48 hours back, not the calendar day: 30 hours ago gives 昨天, while
            // 23.5 hours gives 23小时前.
            return "昨天";
        } else if (delta < 30 * DAY) {
            // Whole days are floored, so 2.9 days gives 2天前; from 30 days on, the plain date is
            // shown.
            return delta / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
