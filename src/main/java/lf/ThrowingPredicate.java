/*
 * Test on one value, usable as an RxJava Predicate, allowed to throw.
 */
package lf;

@FunctionalInterface
public interface ThrowingPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {

    boolean test(T t) throws Throwable;
}
