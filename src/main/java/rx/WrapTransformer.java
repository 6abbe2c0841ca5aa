package rx;

import app.dalsania.model.ApiResponse;

import io.reactivex.rxjava3.internal.operators.observable.p_2;

import mappers.Unwrapper;

import reactive.Observed;
import reactive.PermissionRequester;
import reactive.Transformer;

public final class WrapTransformer<T> implements Transformer<ApiResponse<T>, T> {

    /**
     * Compared by identity. No other object, including another new Object(), equals it.
     */
    public static final Object EMPTY_SENTINEL = new Object();


    @Override
    public final Observed<T> apply(PermissionRequester<ApiResponse<T>> observable) {
        MapTransformer transformer = new MapTransformer();
        PermissionRequester<ApiResponse<T>> res = observable
                .compose(transformer);


        // Same chain as the list variant, except Unwrapper(3) maps ApiResponse<T> to T.
        Unwrapper mapper = new Unwrapper(3);
        p_2 observable1 = new p_2(res,
                mapper);

        return observable1;
    }
}
