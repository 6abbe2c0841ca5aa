package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The time stamp that names the app's recorded files, one SimpleDateFormat per thread. */
public final class DateFormats {
    public static final ThreadLocal<SimpleDateFormat> fileName =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US));
    public static final ThreadLocal<SimpleDateFormat> fileNameFormat = fileName;

    private DateFormats() {}
}
