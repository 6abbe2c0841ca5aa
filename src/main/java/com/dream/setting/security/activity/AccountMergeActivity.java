/*
 * Shows three merge choices for the account described by the BindInfo that the hosting
 * MergeInfoHolder provides. Each choice is bound to its own listener object, which receives this
 * activity, the emailIsBind flag and the BindInfo. sendBindRequest fills a MergeAccountRequest
 * from those same values and posts it through FeedbackApi. The call runs on an IO thread with
 * results delivered on the main thread, a dialog is tied to the subscription, and results go to
 * MergeResultConsumer while errors go to ErrorHandler.
 */
package com.dream.setting.security.activity;

import com.dream.architecture.rxjava.RxSchedulers;
import app.account.bind.MergeOption1Listener;
import app.account.bind.MergeOption2Listener;
import app.account.bind.MergeOption3Listener;
import app.account.bind.MergeResultConsumer;
import app.account.merge.MergeInfoHolder;
import app.base2.BaseActivity;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.dialog.DialogObservableTransformer;
import app.net.ErrorHandler;
import app.net.RetrofitClient;
import app.util.CollectionUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dream.architecture.rxjava.SubscriptionHolder;

import com.jalroto.jalroto.R;

import model.account.BindInfo;
import model.account.MergeAccountRequest;

import net.ellazo.FeedbackApi;

public class AccountMergeActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge);

        // The result of fromActivity is cast to MergeInfoHolder, so anything else fails here with
        // a ClassCastException before any view is set up.
        BindInfo bindInfo = ((MergeInfoHolder) CollectionUtils.fromActivity(this)).bindInfo;

        View merge0Layout = findViewById(R.id.merge_0);
        TextView merge0Content = findViewById(R.id.merge_0_content);
        TextView merge1Content = findViewById(R.id.merge_1_content);
        View merge1Layout = findViewById(R.id.merge_1);
        TextView merge2Content = findViewById(R.id.merge_2_content);
        View merge2Layout = findViewById(R.id.merge_2);

        // This is true when bindInfo.bind equals bindInfo.phone, including when both are null,
        // because TextUtils.equals treats two nulls as equal.
        boolean emailIsBind = TextUtils.equals(bindInfo.bind, bindInfo.phone);

        merge0Content.setText(ResourceUtils.getString(R.string.merge_0_desc));
        merge1Content.setText(ResourceUtils.getString(R.string.merge_1_desc));
        merge2Content.setText(ResourceUtils.getString(R.string.merge_2_desc));

        // The layouts do not map to listeners by number: merge_0 gets MergeOption3Listener,
        // merge_1 gets MergeOption1Listener and merge_2 gets MergeOption2Listener.
        ViewUtils.bindClick(merge0Layout, new MergeOption3Listener((this), emailIsBind, bindInfo), true);
        ViewUtils.bindClick(merge1Layout, new MergeOption1Listener((this), emailIsBind, bindInfo), true);
        ViewUtils.bindClick(merge2Layout, new MergeOption2Listener((this), emailIsBind, bindInfo), true);
    }

    public final void sendBindRequest(boolean emailIsBind, BindInfo bindInfo, String mergeType) {
        MergeAccountRequest request = new MergeAccountRequest();
        // scene is "1" when emailIsBind is true and "2" otherwise; for example, if bind and phone
        // are both "123", the request sends scene "1".
        request.body.scene = emailIsBind ? "1" : "2";
        request.body.mergeType = mergeType;
        request.body.phone = bindInfo.phone;
        request.body.email = bindInfo.email;
        // The holder is created first so DialogObservableTransformer can keep a reference to it,
        // and the subscription returned by subscribe is then stored into it.
        SubscriptionHolder dataLiveData = new SubscriptionHolder();
        // ioToMain moves the postSettingsChange call to an IO thread and delivers results on the
        // main thread, so the consumers can touch the UI.
        dataLiveData.subscription = RxSchedulers.ioToMain(RetrofitClient.create(FeedbackApi.class)
                        .postSettingsChange(request))
                .compose(new DialogObservableTransformer<>(this, dataLiveData))
                .subscribe(new MergeResultConsumer(this, emailIsBind, bindInfo, 1), new ErrorHandler());
    }
}
