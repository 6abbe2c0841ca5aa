package lf;

/**
 * Predicate whose test may throw any Throwable instead of returning a result.
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {

    boolean test(T t) throws Throwable;
}
