package androidx.lifecycle;

/**
 * The app's own reference holder (an R8-merged class under a library name, not part of
 * androidx.lifecycle): a request's subscription is stored in a once it exists, so a transformer
 * created before the subscribe can reach and dispose it.
 */
public final class o_2 {
    public Object a;
}
