package lf;

/**
 * Like Runnable, but run may throw any Throwable, checked ones included.
 */
@FunctionalInterface
public interface ThrowingRunnable<T1, T2> {

    void run() throws Throwable;
}
