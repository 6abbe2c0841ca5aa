/*
 * A single LiveValue observer whose behaviour is chosen by the kind fixed at construction, with
 * target holding the object each case acts on. Every case casts target and the event value to its
 * own types, so a kind paired with the wrong target throws ClassCastException on the first event.
 * The cases close a detail screen when its dream is removed, update a name view, scroll lists to
 * the top when a given HomeTab is emitted, keep a draft list in sync, re-run a list fragment's
 * view setup, hide a player, and load a dream profile from a string id.
 */
package app.home2;

import com.dream.architecture.rxjava.RxSchedulers;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.dream.DreamProfileApi;
import app.base2.BaseActivity;
import app.binding.BindingHolder;
import app.binding.ExposureBinder;
import app.cache.CacheRecord;
import app.draft.DraftListConfig;
import app.core.LoadingUtil;
import app.dream.DreamProfile;
import app.dream.DreamProfileConfig;
import rx.WrapTransformer;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.MultiCallback;
import app.dalsania.list.SwitchCallback;
import app.feed2.VipNameHolder;
import app.list.DreamListFragment;
import app.live.LiveValue;
import live.LiveValue2;
import app.net.RetrofitClient;
import app.dalsania.list.RecyclerListFragment;
import app.payload.PublishTimeBody;
import app.player.PlayerBinding;
import app.ui.binder.PresenterHolder;
import app.ui.binder.RoomBinder;
import com.dream.mydraft.util.DraftComparator;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.viewmodel.CountLiveHolder;
import com.dream.feature.model.homeframe.HomeTab;
import com.dream.home.presenter.RecyclerPresenter;
import io.reactivex.rxjava3.disposables.Disposable;
import motion.HomeScreen;

import java.util.ArrayList;
import java.util.Collections;

public final class EventHandler implements LiveValue.Observer {
    /**
     * Selects the branch in handle. Values 0 to 7 have their own cases, and every other value
     * takes the default dream-profile branch.
     */
    public final int kind;
    public final Object target;

    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.live.LiveValue.Observer
    public final void handle(Object obj) {
        switch (this.kind) {
            case 0:
                LifecycleBinder lifecycleBinder = (LifecycleBinder) this.target;
                DreamInfo dreamInfo = (DreamInfo) obj;
                // This is a reference comparison, so only the exact DreamInfo instance bound to
                // this binder closes the screen. An equal copy does not.
                if (lifecycleBinder.model == dreamInfo) {
                    ((BaseActivity) ((HomeContext) lifecycleBinder.context).activity).onBackPressed();
                    return;
                }
                return;
            case 1:
                ListenerBinder listenerBinder = (ListenerBinder) this.target;
                DreamInfo dreamInfo2 = (DreamInfo) obj;
                if (listenerBinder.model == dreamInfo2) {
                    ((BaseActivity) ((HomeContext) listenerBinder.context).activity).onBackPressed();
                    return;
                }
                return;
            case 2:
                VipNameHolder vipNameHolder = (VipNameHolder) this.target;
                String str = (String) obj;
                // The name text changes only when the bound dream's userId equals the uid of the
                // session user. Rows for other users keep their text.
                if (((DreamInfo) vipNameHolder.model).userId == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid) {
                    ((TextView) vipNameHolder.view).setText(str);
                    return;
                }
                return;
            case 3:
                RecyclerPresenter recyclerPresenter = (RecyclerPresenter) this.target;
                HomeTab homeTab = (HomeTab) obj;
                recyclerPresenter.getClass();
                // Only MAIN scrolls the list back to its first row. Every other tab value is
                // ignored.
                if (homeTab == HomeTab.MAIN) {
                    ((RecyclerView) recyclerPresenter.view).scrollToPosition(0);
                    return;
                }
                return;
            case 4:
                ExposureBinder exposureBinder = (ExposureBinder) this.target;
                // Reaches the draft list through the exposure binder's context fragment and its
                // RecyclerView. The cast requires that adapter to be a DraftListConfig.
                BaseListAdapter baseListAdapter = (DraftListConfig) ((HomeScreen) ((BindingHolder) exposureBinder.context).fragment).recyclerView.getAdapter();
                // Works on a copy, so setItems receives a new list. A record id (b_2 case 3: the
                // draft left the store; null for a draft saved without one) removes its row; an
                // equal record is replaced in place, otherwise appended, and then the whole list
                // is re-sorted.
                ArrayList arrayList = new ArrayList(baseListAdapter.items);
                // Example: rows with recordIds "a", "b" and "c" and the value "b" leave "a" and
                // "c" in their previous order. No sort runs on this removal path.
                if (obj == null || obj instanceof String) {
                    arrayList.removeIf(record -> TextUtils.equals((String) obj, ((CacheRecord) record).recordId));
                    baseListAdapter.setItems(arrayList);
                    return;
                }
                CacheRecord cacheRecord = (CacheRecord) obj;
                // indexOf relies on CacheRecord.equals, so that equality decides which row counts
                // as the same draft and is replaced.
                int indexOf = arrayList.indexOf(cacheRecord);
                if (indexOf == -1) {
                    arrayList.add(cacheRecord);
                } else {
                    arrayList.set(indexOf, cacheRecord);
                }
                // After every insert or replace, DraftComparator of kind 0 sets the order of the
                // whole list.
                Collections.sort(arrayList, new DraftComparator(0));
                baseListAdapter.setItems(arrayList);
                return;
            case 5:
                RecyclerListFragment recyclerListFragment = (RecyclerListFragment) this.target;
                PublishTimeBody publishTimeBody = (PublishTimeBody) obj;
                // Any publish-time value makes the fragment run its view setup again through
                // onInitView.
                recyclerListFragment.onInitView();
                return;
            case 6:
                RoomBinder roomBinder = (RoomBinder) this.target;
                HomeTab homeTab2 = (HomeTab) obj;
                roomBinder.getClass();
                // Scrolling happens only for ME, only if the fragment has a CountLiveHolder
                // component, and only if its value is 0. Otherwise nothing happens.
                if (homeTab2 == HomeTab.ME) {
                    CountLiveHolder countLiveHolder = (CountLiveHolder) ((BaseFragment) ((PresenterHolder) roomBinder.context).fragment).getComponent(CountLiveHolder.class);
                    if (countLiveHolder != null) {
                        LiveValue2 liveValue2 = countLiveHolder.liveData;
                        liveValue2.getClass();
                        LoadingUtil.check();
                        // The live value is unboxed here, so it must already be set when the ME
                        // tab event arrives.
                        if (((Integer) liveValue2.value).intValue() == 0) {
                            ((RecyclerView) roomBinder.view).scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                PlayerBinding playerBinding = (PlayerBinding) this.target;
                Boolean bool = (Boolean) obj;
                playerBinding.getClass();
                // A value of true hides the player. A value of false leaves it as it is.
                if (bool.booleanValue()) {
                    playerBinding.hide();
                    return;
                }
                return;
            default:
                DreamListFragment dreamListFragment = (DreamListFragment) this.target;
                String str2 = (String) obj;
                dreamListFragment.getClass();
                // A non-empty string must be numeric, because parseInt throws
                // NumberFormatException otherwise. Null, an empty string and "0" all do nothing.
                if (!TextUtils.isEmpty(str2)) {
                    int parseInt = Integer.parseInt(str2);
                    if (parseInt != 0) {
                        // Any load still running is disposed first, so only the newest id stays
                        // subscribed. For example, ids 5 and then 7 in quick succession leave only
                        // the request for 7.
                        Disposable disposable = dreamListFragment.loadDisposable;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        DreamProfileConfig dreamProfileConfig = new DreamProfileConfig();
                        ((DreamProfile) dreamProfileConfig.body).dreamId = parseInt;
                        // On success, SwitchCallback kind 10 receives the response and
                        // MultiCallback kind 19 receives errors, both bound to this fragment. The
                        // disposable is stored so the next id can cancel this request.
                        dreamListFragment.loadDisposable = RxSchedulers.ioToMain(RetrofitClient.create(DreamProfileApi.class).load(dreamProfileConfig).compose(new WrapTransformer<>())).subscribe(new SwitchCallback(10, dreamListFragment), new MultiCallback(19, dreamListFragment));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
