/*
 * Single-value consumer usable as an RxJava Consumer, free to throw.
 */
package lf;

@FunctionalInterface
public interface ThrowingConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {

    void accept(T t) throws Throwable;
}
