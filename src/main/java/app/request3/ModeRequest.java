/*
 * Loads one page of dreams, ten per page, and picks the endpoint by comparing mode with the
 * logged-in user's id.
 */
package app.request3;

import app.api.ApiService;
import app.api.request.TypedPageParams;
import app.api.request.TypedPageRequest;
import app.api.request.UserPageParams;
import app.api.request.UserPageRequest;
import app.dream.model.DreamInfo;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.net.RetrofitClient;
import rx.ListWrapTransformer;
import app.user.UserSessionManager;

import io.reactivex.rxjava3.core.Observable;

public class ModeRequest extends ListLoader<DreamInfo> {

    public final int mode;

    public ModeRequest(int mode) {
        this.mode = mode;
    }

    @Override
    public Observable<PageResult<DreamInfo>> execute() {
        int uid = UserSessionManager.instance.loadUserInfo().userId;
        // Equal ids use the plain list query; any other value is sent as the uid filter for
        // queryListByFilter.
        if (mode == uid) {
            // startIndex is page plus one, so page 0 asks for index 1 and page 2 for index 3; both
            // branches use a page size of 10.
            TypedPageRequest param1 = new TypedPageRequest();
            ((TypedPageParams) param1.body).startIndex = page + 1;
            ((TypedPageParams) param1.body).pageSize = 10;
            return RetrofitClient.create(ApiService.class)
                    .queryList(param1)
                    .compose(new ListWrapTransformer<>());
        } else {
            UserPageRequest param2 = new UserPageRequest();
            ((UserPageParams) param2.body).uid = this.mode;
            ((UserPageParams) param2.body).startIndex = page + 1;
            ((UserPageParams) param2.body).pageSize = 10;
            return RetrofitClient.create(ApiService.class)
                    .queryListByFilter(param2)
                    .compose(new ListWrapTransformer<>());
        }
    }

}
