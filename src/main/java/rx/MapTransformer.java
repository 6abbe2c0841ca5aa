package rx;

import app.dalsania.model.ApiResponse;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.d;

import reactive.Observed;
import reactive.PermissionRequester;
import reactive.Transformer;

import responses.ResultMapper;

public final class MapTransformer<T> implements Transformer<ApiResponse<T>, ApiResponse<T>> {

    @Override
    public final Observed<ApiResponse<T>> apply(PermissionRequester<ApiResponse<T>> observable) {
        // Every response passes through ResultMapper(4). The element type stays ApiResponse<T>, so
        // further compose steps can follow.
        ResultMapper mapper = new ResultMapper(4);
        d onSubscribe = new d<>(observable,
                mapper, Functions.d);
        return onSubscribe;
    }
}
