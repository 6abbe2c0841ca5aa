package rx;

import app.dalsania.list.PageResult;

import app.dalsania.model.ApiResponse;

import io.reactivex.rxjava3.internal.operators.observable.p_2;

import java.util.List;

import mappers.ListMapper;

import reactive.Observed;
import reactive.PermissionRequester;
import reactive.Transformer;

public final class ListWrapTransformer<T> implements Transformer<ApiResponse<List<T>>, PageResult<T>> {

    @Override
    public final Observed<PageResult<T>> apply(PermissionRequester<ApiResponse<List<T>>> observable) {
        // Responses first pass through MapTransformer. Then ListMapper(3) turns each list response
        // into a PageResult.
        MapTransformer transformer = new MapTransformer();
        PermissionRequester<ApiResponse<List<T>>> res = observable
                .compose(transformer);


        ListMapper mapper = new ListMapper(3);
        p_2 observable1 = new p_2(res,
                mapper);

        return observable1;
    }
}
