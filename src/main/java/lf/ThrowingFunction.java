/*
 * One-argument mapping function usable as an RxJava Function that may throw.
 */
package lf;

@FunctionalInterface
public interface ThrowingFunction<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {

    R apply(T t) throws Throwable;
}
