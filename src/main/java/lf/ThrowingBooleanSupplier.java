package lf;

/**
 * Supplies a primitive boolean without boxing and may throw any Throwable.
 */
@FunctionalInterface
public interface ThrowingBooleanSupplier {

    boolean getAsBoolean() throws Throwable;
}
