package app.thread;

import java.util.concurrent.TimeUnit;

/** The network timeout of the app's HTTP clients: one unit of the given time unit, in ms. */
public final class TimeoutUtils {
    private TimeoutUtils() {}

    public static int toTimeout(TimeUnit unit) {
        return (int) unit.toMillis(1L);
    }
}
