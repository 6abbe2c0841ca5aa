package app.core;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's date-time format ("yyyy-MM-dd HH:mm:ss", one SimpleDateFormat per thread) and the
 * shown form of a time: "yyyy-MM-dd HH:mm".
 */
public final class DateUtils {
    public static final ThreadLocal<SimpleDateFormat> dateFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
    private static final ThreadLocal<SimpleDateFormat> shownFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US));

    private DateUtils() {}

    /** A server date-time in its shown form; text that does not parse is shown as it is. */
    public static String format(String datetime) {
        if (datetime == null) {
            return "";
        }
        Date date = shownFormat.get().parse(datetime, new ParsePosition(0));
        return date == null ? datetime : shownFormat.get().format(date);
    }

    public static String format(long millis) {
        return shownFormat.get().format(new Date(millis));
    }

    public static String formatDateTime(String datetime) {
        return format(datetime);
    }
}
