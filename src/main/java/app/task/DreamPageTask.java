package app.task;

import app.api.message.MessageApi;
import rx.ListWrapTransformer;
import app.dream.model.DreamInfo;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.net.RetrofitClient;
import app.util.CollectionUtils;

import io.reactivex.rxjava3.core.Observable;

import request.param.ListRequest;

public final class DreamPageTask extends ListLoader<DreamInfo> {
    @Override
    public final Observable<PageResult<DreamInfo>> execute() {
        // Requests 10 items per page. startIndex is page + 1, so page 0 asks for index 1. mode
        // carries the feed mode's id (MMKV feed_mode).
        ListRequest request = new ListRequest();
        request.body.startIndex = page + 1;
        request.body.pageSize = 10;
        request.body.mode = CollectionUtils.getCurrentUser().id;
        return RetrofitClient.create(MessageApi.class)
                .fetchMessageList(request)
                .compose(new ListWrapTransformer<>())
                .compose(new CollectionUtils<>());
    }
}
