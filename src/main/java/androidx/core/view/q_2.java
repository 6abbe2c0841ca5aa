package androidx.core.view;

/**
 * The app's own integer point (R8 put it under this androidx name; it is no part of androidx.core).
 */
public final class q_2 {
    public final int a;
    public final int b;

    public q_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
