/*
 * OnLoadListener that opens PublishActivity and runs background loads around it. onLoadStart
 * disposes any earlier request and fetches host data through DalsaNiaApi, scheduled from IO to
 * main, with results sent to CallbackDispatcher and errors to ErrorConsumer. It then starts
 * PublishActivity with an empty PublishArgument without waiting for the response. onLoadItem
 * starts the same activity with a cached record attached. onLoadComplete runs ImageLoadTask off
 * the main thread behind a dialog and delivers its result to MultiCallback.
 */
package app.publish;

import com.dream.architecture.rxjava.RxSchedulers;
import io.reactivex.rxjava3.core.Observable;
import app.base2.BaseActivity;

import app.dialog.DialogObservableTransformer;

import app.dalsania.DalsaNiaApi;

import app.dalsania.list.MultiCallback;

import app.dream.model.DreamInfo;

import app.editprofile.ImageLoadTask;

import app.inputcontent.CallbackDispatcher;

import app.listener.OnLoadListener;

import app.net.RetrofitClient;

import post.JsonRequest;

import publish.PublishArgument;

import rx.ErrorConsumer;

import com.dream.publish.activity.PublishActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Intent;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.net.ErrorHandler;

import app.cache.CacheRecord;

import schedulers.AppSchedulers;

public final class PublishNavigator implements OnLoadListener {

    /**
     * Holds the host request from the latest onLoadStart so the next call can dispose it first.
     * This class never clears it.
     */
    public Disposable disposable;

    @Override
    public void onLoadStart(BaseActivity pActivity) {
        Disposable oldDisposable = disposable;
        if (oldDisposable != null) {
            oldDisposable.dispose();
        }

        DalsaNiaApi apiService = RetrofitClient.create(DalsaNiaApi.class);
        final SubscriptionHolder loading = new SubscriptionHolder();
        disposable = RxSchedulers.ioToMain(apiService.getDalsaNiaHosts(new JsonRequest()))
                .subscribe(
                    new CallbackDispatcher(12, this),
                    new ErrorConsumer(7, this)
                );
        loading.subscription = disposable;

        Intent intent = new Intent(pActivity, PublishActivity.class);
        PublishArgument argument = new PublishArgument();
        intent.putExtra("argument", argument);
        pActivity.startActivity(intent);
    }

    @Override
    public void onLoadItem(BaseActivity pActivity, CacheRecord pItem) {
        Intent intent = new Intent(pActivity, PublishActivity.class);
        PublishArgument argument = new PublishArgument();
        argument.record = pItem;
        intent.putExtra("argument", argument);
        pActivity.startActivity(intent);
    }

    @Override
    public void onLoadComplete(BaseActivity pActivity, DreamInfo pInfo) {
        final SubscriptionHolder loading = new SubscriptionHolder();

        ImageLoadTask task = new ImageLoadTask(1, pInfo);
        // The dialog transformer receives the holder before its subscription field is set, which
        // happens only once subscribe returns. subscribeOn runs the callable on the IO scheduler,
        // and observeOn hands results to the main scheduler before the transformer and subscribers
        // see them.
        loading.subscription = Observable.fromCallable(task)
                .subscribeOn(AppSchedulers.IO)
                .observeOn(AppSchedulers.MAIN)
                .compose(new DialogObservableTransformer<>(pActivity, loading))
                .subscribe(
                        new MultiCallback(11, pActivity),
                        new ErrorHandler()
                );
    }

    @Override
    public Class getKey() {
        return OnLoadListener.class;
    }
}
