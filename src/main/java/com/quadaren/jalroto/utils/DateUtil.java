/*
 * Turns epoch milliseconds into text with a caller-chosen pattern.
 */
package com.quadaren.jalroto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    /**
     * Gives a 14-digit stamp: four-digit year, then month, day, hour, minute and second.
     */
    public static final String EN_YY_MM_DD_HH_MM_SS_FORMAT = "yyyyMMddHHmmss";

    public static String dataFormat(String pattern, long time) {
        // Each call builds its own formatter, so no instance is shared across threads. Locale.US
        // keeps the digits ASCII, and the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
