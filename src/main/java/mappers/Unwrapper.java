package mappers;

import lf.ThrowingFunction;

import network.ApiResponse;

import rx.WrapTransformer;

/**
 * Maps a checked response to its data; a response without data gives WrapTransformer's
 * EMPTY_SENTINEL, since a stream can't carry null. Kind 3 is the only kind.
 */
public final class Unwrapper implements ThrowingFunction<Object, Object> {
    public final int type;

    public Unwrapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        Object data = ((ApiResponse) obj).data;
        return data != null ? data : WrapTransformer.EMPTY_SENTINEL;
    }
}
