/*
 * Cancel hook that RxJava accepts as its Cancellable, allowed to throw any Throwable.
 */
package lf;

@FunctionalInterface
public interface Cancellable extends io.reactivex.rxjava3.functions.Cancellable {
    void cancel() throws Throwable;
}
