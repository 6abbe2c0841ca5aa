package kotlin.reflect;


import com.jalroto.jalroto.R;


import java.util.Collection;
import java.util.Locale;

/**
 * The app's own static helpers and styleable arrays (R8 merged them under this Kotlin name; they
 * are no part of kotlin-reflect).
 */
public final class p_2 {
    private p_2() {
    }

    public static final int[] p = R.styleable.AnchorLayout_Layout;
    public static final int[] q = R.styleable.DashLine;
    public static final int[] r = R.styleable.EditTextExt;
    public static final int[] s = R.styleable.EditTextFrame;

    /** The items as text for a log line, such as "[a, b]". */
    public static String T(Collection<?> items) {
        return String.valueOf(items);
    }

    /** Milliseconds as minutes and seconds, such as 95400 → "01:35". */
    public static String C(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
