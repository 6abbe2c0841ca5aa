package rx;

import app.dalsania.list.PageResult;

import network.ApiResponse;


import java.util.List;

import mappers.ListMapper;

import app.util.CollectionUtils;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class ListWrapTransformer<T> implements ObservableTransformer<ApiResponse<List<T>>, PageResult<T>> {

    @Override
    public final ObservableSource<PageResult<T>> apply(Observable<ApiResponse<List<T>>> observable) {
        // Responses first pass through MapTransformer. Then ListMapper(3) turns each list response
        // into a PageResult.
        MapTransformer transformer = new MapTransformer();
        Observable<ApiResponse<List<T>>> res = observable
                .compose(transformer);


        ListMapper mapper = new ListMapper(3);
        Observable observable1 = res.map(
                mapper);
        // The call runs on the io scheduler and its page reaches the subscriber on the main thread,
        // as the loaders that subscribe to it directly need.
        observable1 = observable1.compose(new CollectionUtils<>());

        return observable1;
    }
}
