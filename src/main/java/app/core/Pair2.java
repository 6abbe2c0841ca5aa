/*
 * Mutable pair of two values that may differ in type, held in public fields.
 */
package app.core;

public final class Pair2<FIRST, SECOND> {
    public FIRST first;
    public SECOND second;

    public Pair2(FIRST first, SECOND second) {
        this.first = first;
        this.second = second;
    }
}
