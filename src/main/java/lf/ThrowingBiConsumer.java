/*
 * Two-argument consumer that RxJava accepts as its BiConsumer, allowed to throw.
 */
package lf;

@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> extends io.reactivex.rxjava3.functions.BiConsumer<T1, T2> {

    void accept(T1 t1, T2 t2) throws Throwable;
}
