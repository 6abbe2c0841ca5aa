/*
 * Turns a stream of ApiResponse into a stream of payloads: each response first passes
 * MapTransformer's check, then Unwrapper maps it to its content. EMPTY_SENTINEL is a distinct
 * object that can be recognised by identity.
 */
package rx;

import network.ApiResponse;


import mappers.Unwrapper;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class WrapTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {

    public static final Object EMPTY_SENTINEL = new Object();


    @Override
    public final ObservableSource<T> apply(Observable<ApiResponse<T>> observable) {
        MapTransformer transformer = new MapTransformer();
        Observable<ApiResponse<T>> res = observable
                .compose(transformer);


        Unwrapper mapper = new Unwrapper(3);
        Observable observable1 = res.map(
                mapper);

        return observable1;
    }
}
