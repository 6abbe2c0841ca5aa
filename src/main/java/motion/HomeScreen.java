package motion;

import app.cache.CacheRecord;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.dalsania.list.RecyclerListFragment;
import app.draft.DraftListConfig;
import app.draft.ui.DraftViewHolder;
import app.user.UserSessionManager;

import com.dream.mydraft.util.DraftComparator;
import com.dream.mydraft.util.DraftUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presenter.PresenterScope;

/**
 * The draft list: the signed-in user's saved drafts (DraftUtils, MMKV draft), newest first, in one
 * page. DraftActions.getHomeItem creates it with its index as the argument; a draft saved while it
 * shows is added to its DraftListConfig.
 */
public class HomeScreen extends RecyclerListFragment<DraftViewHolder, CacheRecord, PresenterScope, Void> {

    @Override
    public BaseListAdapter<DraftViewHolder, CacheRecord> createAdapter() {
        return new DraftListConfig();
    }

    @Override
    public ListLoader<CacheRecord> createLoader() {
        return new ListLoader<CacheRecord>() {
            @Override
            public Observable<PageResult<CacheRecord>> execute() {
                return Observable.fromCallable(() -> {
                    int userId = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId;
                    List<CacheRecord> drafts = DraftUtils.loadDrafts().get(userId);
                    PageResult<CacheRecord> result = new PageResult<>();
                    result.items = drafts == null ? new ArrayList<>() : new ArrayList<>(drafts);
                    Collections.sort(result.items, new DraftComparator(0));
                    result.noMore = true;
                    return result;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
