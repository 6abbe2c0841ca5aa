/*
 * Mutable pair of two values of one type, held in public fields.
 */
package app.core;

public final class HomogeneousPair<T> {
    public T first;
    public T second;

    public HomogeneousPair(T t, T t2) {
        this.first = t;
        this.second = t2;
    }
}
