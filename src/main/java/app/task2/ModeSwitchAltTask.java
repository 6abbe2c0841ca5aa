/*
 * List loader that requests one page of type-1 items and emits them as MessageItem page results.
 * The request's startIndex is one past the loader's current page field, so page 0 asks for 1. The
 * response passes through ListWrapTransformer, has errors reported to ErrorHandler while they
 * still propagate, and is then shaped by CollectionUtils.
 */
package app.task2;

import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;

import app.model.dream.CommentListRequest;
import app.model.dream.MessageItem;
import app.model.dream.PageRequest;

import app.net.RetrofitClient;

import app.net.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;

import network.ApiService;

import rx.ListWrapTransformer;

import app.util.CollectionUtils;

/**
 * Same request as ModeSwitchTask, but with type 1 and MessageItem results.
 */
public final class ModeSwitchAltTask extends ListLoader<MessageItem> {

    @Override
    public final Observable<PageResult<MessageItem>> execute() {
        CommentListRequest data = new CommentListRequest();
        PageRequest page = data.body;
        page.type = 1;
        page.startIndex = this.page + 1;

        ApiService apiService = RetrofitClient.create(ApiService.class);
        return apiService.fetchList(data)
                .compose(new ListWrapTransformer<>())
                .doOnError(new ErrorHandler())
                .compose(new CollectionUtils());
    }
}
