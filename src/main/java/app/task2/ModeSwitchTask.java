/*
 * List loader that requests one page of type-2 items and emits them as CommentItem page results,
 * with the same request shape and transformer chain as the type-1 loader.
 */
package app.task2;

import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;

import app.model.dream.CommentItem;
import app.model.dream.CommentListRequest;
import app.model.dream.PageRequest;

import app.net.RetrofitClient;

import app.net.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;

import network.ApiService;

import rx.ListWrapTransformer;

import app.util.CollectionUtils;

public final class ModeSwitchTask extends ListLoader<CommentItem> {

    @Override
    public final Observable<PageResult<CommentItem>> execute() {
        CommentListRequest data = new CommentListRequest();
        PageRequest page = data.body;
        page.type = 2;
        // startIndex is one past the loader's current page; for example, page 2 asks for 3.
        page.startIndex = this.page + 1;

        ApiService apiService = RetrofitClient.create(ApiService.class);
        return apiService.fetchList(data)
                .compose(new ListWrapTransformer<>())
                .doOnError(new ErrorHandler())
                .compose(new CollectionUtils());
    }
}
