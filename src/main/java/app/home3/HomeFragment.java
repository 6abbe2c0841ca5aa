/*
 * Home list screen that plugs a dream-item adapter, a paged loader and a home component factory
 * into the shared recycler list base. It also schedules a message-detail request about ten seconds
 * after the first start, using a main-looper Handler and a disposable, and onDestroy cancels both
 * together.
 */
package app.home3;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Handler;
import android.os.Looper;

import presenter.ComponentFactory;

import app.api.message.MessageApi;
import app.dream.list.DreamItemProvider;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import rx.ErrorConsumer;
import rx.WrapTransformer;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.dalsania.list.SwitchCallback;
import app.feed2.CommentAdapter;
import app.net.RetrofitClient;
import app.task.DreamPageTask;
import app.user.UserSessionManager;

import com.dream.home.presenter.HomeState;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import request.param.UserParam;
import request.param.UserRequest;

public class HomeFragment extends RecyclerListFragment<CommentAdapter, DreamInfo, HomeState, Void> {

    /**
     * Delay in milliseconds before refreshTask runs; 10000 gives ten seconds.
     */
    public Long refreshDelay = 10000L;

    @Override
    public int getContentViewLayoutId2() {
        return R.layout.fragment_home;
    }


    @Override
    public ComponentFactory createComponentFactory() {
        return new HomeMotionSpec();
    }



    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            HomeFragment fragment = HomeFragment.this;
            int uid = UserSessionManager.instance.loadUserInfo().userId;
            // A user id of 0 skips the request.
            if (uid != 0) {
                // Any earlier request is disposed first, so at most one fetch is subscribed at a
                // time and an older result cannot arrive after a newer one.
                if (refreshDisposable != null) {
                    refreshDisposable.dispose();
                }
                UserRequest param = new UserRequest();
                ((UserParam) param.body).uid = String.valueOf(uid);
                refreshDisposable = RxSchedulers.ioToMain(
                                RetrofitClient.create(MessageApi.class)
                                        .fetchMessageDetail(param).compose(new WrapTransformer<>()))
                        .subscribe(new SwitchCallback(3, fragment), new ErrorConsumer(5, fragment));
            }
        }
    };

    public Handler handler;

    public Disposable refreshDisposable;


    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps a restart (onStop then onStart) from creating a second handler and
        // posting the task again, so the task is scheduled once until onDestroy clears the
        // handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(refreshTask, refreshDelay);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the callback before dropping the handler stops a pending refresh from
            // firing after the fragment is destroyed.
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    @Override
    public BaseListAdapter<CommentAdapter, DreamInfo> createAdapter() {
        return new DreamItemProvider();
    }

    @Override
    public ListLoader<DreamInfo> createLoader() {
        return new DreamPageTask();
    }
}
