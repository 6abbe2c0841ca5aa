/*
 * Loads one page of dreams from FeedApi.fetchPosts, ten per page. The response is wrapped through
 * ListWrapTransformer, and ItemMapper(3) runs on each emitted page as a side effect.
 */
package app.task3;

import app.api.page.PageRequest;
import app.dream.model.DreamInfo;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.net.RetrofitClient;
import app.net.api.FeedApi;


import mapper.ItemMapper;

import io.reactivex.rxjava3.core.Observable;

import rx.ListWrapTransformer;

public final class ListPageTask extends ListLoader<DreamInfo> {

    @Override
    public final Observable<PageResult<DreamInfo>> execute() {
        PageRequest request = new PageRequest();
        PageRequest.PageParams params = request.body;
        // Asks for the page after the loader's current one; for example, page 0 requests
        // startIndex 1.
        params.startIndex = page + 1;
        params.pageSize = 10;
        Observable source = RetrofitClient.create(FeedApi.class)
                .fetchPosts(request)
                .compose(new ListWrapTransformer<>());
        ItemMapper itemMapper = new ItemMapper(3);
        return source.doOnNext(itemMapper);
    }
}
