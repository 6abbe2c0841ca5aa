package lf;

/**
 * A single cancel action, which may throw any Throwable to its caller.
 */
@FunctionalInterface
public interface Cancellable {
    void cancel() throws Throwable;
}
