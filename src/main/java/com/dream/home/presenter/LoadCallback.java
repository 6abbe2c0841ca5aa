/*
 * Handles a home load request by either firing loadEvent directly or first running the version
 * check request.
 */
package com.dream.home.presenter;

import com.dream.architecture.rxjava.RxSchedulers;
import app.api.ApiService;
import app.api.request.VersionRequest;
import app.inputcontent.CallbackDispatcher;
import app.net.RetrofitClient;
import app.state.ContentState;
import rx.WrapTransformer;
import view.callback.MultiCallback;

public final class LoadCallback implements ContentState.ActionListener {
    public LoadCallback(final UpgradePresenter feedPresenter, final HomeState context) {
        this.feedPresenter = feedPresenter;
        this.state = context;
    }

    public final UpgradePresenter feedPresenter;
    public final HomeState state;

    @Override
    public final void load() {
        // the upgrade check runs only once
        if (UpgradePresenter.upgradeChecked) {
            state.loadEvent.fire();
        } else {
            // The request runs on an IO thread with results on the main thread; success goes to a
            // CallbackDispatcher bound to the upgrade presenter, errors to a MultiCallback bound
            // to the state, and the subscription is stored on the presenter, replacing any earlier
            // one.
            feedPresenter.disposable = RxSchedulers.ioToMain(
                    RetrofitClient.create(ApiService.class).checkVersion(new VersionRequest()).compose(new WrapTransformer<>()))
                    .subscribe(new CallbackDispatcher(7, feedPresenter), new MultiCallback(5, state));
        }
    }
}
