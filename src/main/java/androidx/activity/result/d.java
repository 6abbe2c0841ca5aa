package androidx.activity.result;

/**
 * The app's own outlined string helper (R8 put it under this androidx name; it is no part of
 * androidx.activity).
 */
public final class d {
    private d() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
