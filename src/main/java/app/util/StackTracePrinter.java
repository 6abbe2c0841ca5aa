/*
 * Consumer that prints a Throwable's stack trace; any other argument fails the cast with a
 * ClassCastException.
 */
package app.util;

import lf.ThrowingConsumer;

public final class StackTracePrinter<T extends Throwable> implements ThrowingConsumer {
    @Override
    public final void accept(Object o) throws Throwable {
        ((Throwable) o).printStackTrace();
    }
}
