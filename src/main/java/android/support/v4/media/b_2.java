package android.support.v4.media;

/**
 * The app's own outlined string and arithmetic helpers (R8 put them under a support-library name;
 * they are no part of that library).
 */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder f(String start) {
        return new StringBuilder(start);
    }

    public static String d(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static void i(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** (end - start) * fraction + offset: a linear step from start toward end, moved by offset. */
    public static float a(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
