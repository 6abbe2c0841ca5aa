/*
 * Value supplier usable as an RxJava Supplier, allowed to throw any Throwable.
 */
package lf;

@FunctionalInterface
public interface ThrowingSupplier<T> extends io.reactivex.rxjava3.functions.Supplier<T> {

    T get() throws Throwable;
}
