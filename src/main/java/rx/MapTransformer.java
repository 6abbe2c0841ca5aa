/*
 * Adds a ResultMapper side effect that inspects each ApiResponse as it passes; the response is
 * emitted unchanged, but an exception thrown by the mapper would end the stream with an error.
 */
package rx;

import network.ApiResponse;


import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import responses.ResultMapper;

public final class MapTransformer<T> implements ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {

    @Override
    public final ObservableSource<ApiResponse<T>> apply(Observable<ApiResponse<T>> observable) {
        ResultMapper mapper = new ResultMapper(4);
        Observable<ApiResponse<T>> onSubscribe = observable
                .doOnNext(mapper);
        return onSubscribe;
    }
}
