/*
 * Decides at attach time whether the installed version code equals the one stored as ignored,
 * seeds the upgrade dialog toggle with that flag, then subscribes callbacks to the toggle and to
 * the host fragment's success signal. attach needs a HomeState scope whose fragment is a
 * BaseFragment, since both are cast without checks; detach disposes the held disposable after the
 * base teardown.
 */
package com.dream.home.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import app.core.AppState;
import app.net.Preconditions;
import app.state.ToggleState;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

import com.tencent.mmkv.MMKV;
import io.reactivex.rxjava3.disposables.Disposable;

public final class UpgradePresenter extends CommentBasePresenter {
    public static boolean upgradeChecked;

    public Disposable disposable;

    public ToggleState upgradeDialog;

    @Override
    public final void attach(View view, PresenterScope parentScope) {
        super.attach(view, parentScope);
        HomeState homeScope = (HomeState) parentScope;
        BaseFragment host = (BaseFragment) homeScope.fragment;

        int appVersionCode;
        try {
            Context application = AppState.application;
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 marks an unknown version and is also the default when no ignored version is
            // stored, so if both happen the values match and ignore is true.
            appVersionCode = -1;
        }
        int lastIgnoreVersionCode = MMKV.defaultMMKV().decodeInt("upgrade_ignore_version", -1);
        boolean ignore = appVersionCode == lastIgnoreVersionCode;

        upgradeDialog = new ToggleState(ignore);
        upgradeDialog.subject.subscribe(new UpgradeIgnoreCallback(appVersionCode));

        host.sharedState.successSignal.subscribe(new LoadCallback(this, homeScope));
    }

    @Override
    public final void detach() {
        super.detach();
        Preconditions.dispose(disposable);
    }
}
