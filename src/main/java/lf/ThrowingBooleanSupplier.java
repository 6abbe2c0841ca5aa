/*
 * Boolean supplier usable as RxJava's BooleanSupplier, free to throw any Throwable.
 */
package lf;

@FunctionalInterface
public interface ThrowingBooleanSupplier extends io.reactivex.rxjava3.functions.BooleanSupplier {

    boolean getAsBoolean() throws Throwable;
}
