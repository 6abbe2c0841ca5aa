package app.player;

import java.util.Locale;

/** Play times as text. */
public final class PlayTime {
    private PlayTime() {
    }

    /** Milliseconds as minutes and seconds, such as 95400 → "01:35". */
    public static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
