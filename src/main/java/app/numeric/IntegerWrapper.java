/*
 * Live value holding an Integer, started with the given value.
 */
package app.numeric;

import live.LiveValue2;

public final class IntegerWrapper extends LiveValue2<Integer> {
    public IntegerWrapper(Integer v) {
        super(v);
    }
}
