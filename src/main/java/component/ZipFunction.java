package component;

import app.core.HomogeneousPair;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Kind 5 (publish): pairs the uploaded voice list with the uploaded photo list, voice first.
 */
public final class ZipFunction implements BiFunction {
    public final int kind;

    public ZipFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 5:
            default:
                return new HomogeneousPair<>(first, second);
        }
    }
}
