/*
 * Loads one page of UserInfo through PageApi.fetchPage, building the request from the ListLoader's
 * current page. The response then passes through ListWrapTransformer and then CollectionUtils.
 */
package app.task4;

import api.PageApi;
import app.net.RetrofitClient;
import app.request2.PageInfo;
import app.request2.PageInfoRequest;
import app.user.UserInfo;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import rx.ListWrapTransformer;
import app.util.CollectionUtils;

import io.reactivex.rxjava3.core.Observable;

public final class SetupTask extends ListLoader<UserInfo> {
    @Override
    public final Observable<PageResult<UserInfo>> execute() {
        PageInfoRequest pageInfoRequest = new PageInfoRequest();
        // The request index is one past page, with 10 items per page, so page 0 asks for
        // startIndex 1.
        int i = page + 1;
        PageInfo pageInfo = pageInfoRequest.body;
        pageInfo.startIndex = i;
        pageInfo.pageSize = 10;
        return RetrofitClient.create(PageApi.class).fetchPage(pageInfoRequest).compose(new ListWrapTransformer<>())
                .compose(new CollectionUtils<>());
    }
}
