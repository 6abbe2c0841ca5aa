/*
 * Two-argument function usable as an RxJava BiFunction, allowed to throw.
 */
package lf;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {

    R apply(T1 t1, T2 t2) throws Throwable;
}
