/*
 * No-argument action usable as an RxJava Action, allowed to throw anything.
 */
package lf;

@FunctionalInterface
public interface ThrowingRunnable<T1, T2> extends io.reactivex.rxjava3.functions.Action {

    void run() throws Throwable;
}
