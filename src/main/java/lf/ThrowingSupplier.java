package lf;

/**
 * Supplier whose get may throw any Throwable, checked exceptions included.
 */
@FunctionalInterface
public interface ThrowingSupplier<T> {

    T get() throws Throwable;
}
