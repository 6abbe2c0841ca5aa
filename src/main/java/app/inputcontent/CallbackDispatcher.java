/*
 * Routes many unrelated callbacks through one small object: each instance pairs an integer kind
 * with a target object, and every callback method switches on that kind and casts the target to
 * the type the branch expects. The same class serves as an IME content listener, an
 * activity-result callback, a throwing consumer for async results, and a text source for field
 * validation. Branches touch shared singletons such as the user session and the payment loading
 * dialog, and several post work to dialogs or threads. The caller must pair each kind with a
 * target of the matching type, or the casts fail at run time.
 */
package app.inputcontent;

import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;


import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;


import app.base2.BaseActivity;

import app.data.request.CommentLikeParams;

import com.bumptech.glide.Glide;
import com.dream.feature.model.vip.VipPayParam;
import com.dream.home.presenter.EventPresenter;
import com.dream.home.presenter.FinishOrRetryRunnable;
import com.dream.home.presenter.HomeState;
import com.dream.home.presenter.RefreshUserRunnable;
import com.dream.home.presenter.UpgradePresenter;
import com.jalroto.jalroto.R;
import com.google.android.material.internal.CheckableImageButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import app.capture3.DispatchRunnable;

import app.cache.CacheRecord;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.dialog.RunAndDismissListener;
import app.dialog.RunAndDismissTapListener;
import app.dialog.NullSafeCancelListener;
import app.dialog.DialogUtils;
import app.dialog.DialogObservableTransformer;

import login.LoginButtonBinder;
import login.LoginViewModel;

import app.publish2.ComposeState;

import app.media.MediaInfo;




import app.net.RetrofitClient;

import pay.AlipayTask;
import pay.AlipayHelper;

import app.loading.PayLoadingDialog;

import app.dalsania.chat.SaveImageListener;
import app.dalsania.chat.PreviewDownloadListener;
import app.dalsania.chat.DalsaNiaChatFragment;

import app.list.AvatarFrameEditFragment;
import app.list.VipRecordFragment;
import app.list.VipHostFragment;


import app.listener.IntentProvider;
import app.listener.ComponentRegistry;

import lf.ThrowingConsumer;

import app.publish.PublishNavigator;

import app.vip.ui.VipFrameAdapter;

import app.account.bind.BindAccountActivity;


import rx.DebounceTransformer;

import permission.ClickHandler;

import app.api.request.UpgradeInfo;

import upgradeaction.UpgradeAction;

import app.state.ToggleState;

import app.user.UserInfo;
import app.user.UserSessionManager;

import validation.FieldValidator;



/**
 * A single dispatcher type stands behind four callback interfaces, so one constructor call can
 * produce a listener for any of them; which interface method is invoked and which kind was given
 * together decide the behaviour.
 */
public final class CallbackDispatcher implements androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener,
        androidx.activity.result.ActivityResultCallback,
        ThrowingConsumer,
        FieldValidator.TextSource {
    /**
     * Selects the branch in accept and onActivityResult; onCommitContent and get ignore it and
     * always treat the target as a View or a BindAccountActivity respectively.
     */
    public final int kind;
    /**
     * Owner of the callback, cast per branch; it is held strongly for the dispatcher's lifetime.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and hands it to the
     * target view's receive-content pipeline, reporting whether the view consumed it.
     */
    public final boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat content, int flags, Bundle bundle) {
        View view = (View) target;
        // Flag bit 1 is the read-URI grant flag of InputConnectionCompat; only on API 25+ must the
        // permission be requested before the URI is read, and a failed request rejects the content
        // outright.
        if(Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                content.requestPermission();
            }
            catch(Exception e) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo)content.unwrap();
            // The incoming bundle is copied, not written into, so the caller's extras are never
            // modified; a null bundle gets a fresh one.
            if(bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }

            // Attaching the platform InputContentInfo lets the receiving side reach the original
            // object, for example to release the URI permission later.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData.Item clipDataItem = new ClipData.Item(content.getContentUri());
        // The payload is a one-item ClipData built from the content URI and description, tagged as
        // coming from an input method so receivers can treat it accordingly.
        androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(new ClipData(content.getDescription(), clipDataItem), androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD);
        Uri uri = content.getLinkUri();
        builder.setLinkUri(uri);
        builder.setExtras(bundle);
        // Success is reported only when performReceiveContent returns null (all consumed) for the built payload.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Handles an async result for the given kind; the argument's type depends on the branch (a
     * Throwable, a Boolean, a record, user data, a list or payment parameters).
     */
    @Override
    public final void accept(Object object0) throws Exception {
        UserInfo user;
        switch(this.kind) {
            // Send failure in the chat screen: the send control is restored and the last two
            // entries are dropped before redrawing, e.g. five messages become three; with two or
            // fewer nothing is removed.
            case 3: {
                DalsaNiaChatFragment fragment = (DalsaNiaChatFragment) this.target;
                Throwable theErr = (Throwable)object0;
                String TAG = DalsaNiaChatFragment.TAG;
                fragment.setSendVisible(true);
                ArrayList imgPicPathes = fragment.messages;
                if(imgPicPathes != null && imgPicPathes.size() > 2) {
                    fragment.messages.remove(fragment.messages.size() - 1);
                    fragment.messages.remove(fragment.messages.size() - 1);
                }
                fragment.showMessages();
                // The error's own message is shown when present, otherwise the fixed fallback
                // text.
                ToastUtil.show((theErr == null || TextUtils.isEmpty(theErr.getMessage()) ? "发送失败" : theErr.getMessage()));
                return;
            }
            case 4: {
                PreviewDownloadListener handler = (PreviewDownloadListener) this.target;
                Boolean permit = (Boolean)object0;
                handler.getClass();
                // Runs only when the permission result is true and a preview path is set; Glide
                // downloads the file to its cache and SaveImageListener receives the downloaded
                // file.
                if(permit) {
                    DalsaNiaChatFragment fragment = handler.fragment;
                    if(!TextUtils.isEmpty(fragment.previewPath)) {
                        FragmentActivity activity = fragment.getActivity();
                        com.bumptech.glide.RequestManager requestManager = Glide.with(activity);
                        requestManager.getClass();
                        com.bumptech.glide.RequestBuilder<File> requestBuilder = requestManager.downloadOnly().load(fragment.previewPath).listener(new SaveImageListener(fragment));
                        requestBuilder.preload();
                    }
                }
                return;
            }
            case 6: {
                EventPresenter presenter = (EventPresenter) this.target;
                CacheRecord draft = (CacheRecord)object0;
                // A non-null draft record prompts the user to resume editing; the confirm action
                // carries both the home state and the draft, and a null draft leads to no dialog
                // at all.
                if(draft != null) {
                    HomeState homeView = (HomeState) presenter.context;
                    BaseActivity activity = (BaseActivity) homeView.owner;
                    String dialog_title = ResourceUtils.getString(R.string.continue_edit_tip);
                    String title1 = ResourceUtils.getString(R.string.cancel_2);
                    RefreshUserRunnable cancelDummyListener = new RefreshUserRunnable();
                    String title2 = ResourceUtils.getString(R.string.continue_edit);
                    DispatchRunnable okClickListener = new DispatchRunnable(2, homeView, draft);
                    DialogUtils.showSimpleDialog(activity, dialog_title, title1, cancelDummyListener, title2, okClickListener);
                    return;
                }

                presenter.getClass();
                return;
            }
            case 7: {
                UpgradePresenter upgradePresenter = (UpgradePresenter) this.target;
                UpgradeInfo upgradeInfo = (UpgradeInfo)object0;
                HomeState homeView = (HomeState) upgradePresenter.context;
                // An isForce value of 2 marks a mandatory upgrade, and the static flag records
                // that an optional one has already been checked.
                boolean mandatory = upgradeInfo.isForce == 2;
                UpgradePresenter.upgradeChecked = !mandatory;
                // For an optional upgrade the dialog is skipped when the ignore toggle is already
                // on, and loading continues straight away.
                if(!mandatory && upgradePresenter.upgradeDialog.value) {
                    homeView.loadEvent.fire();
                    return;
                }

                // No download URL or an isLatest value of 1 also means nothing to offer, so
                // loading continues without a dialog.
                if(TextUtils.isEmpty(upgradeInfo.url) || upgradeInfo.isLatest == 1) {
                    homeView.loadEvent.fire();
                    return;
                }

                // Both the cancel button and a back-press cancel run this same runnable, built
                // with the mandatory flag so it can act differently for forced upgrades.
                FinishOrRetryRunnable finishOrRetryListener = new FinishOrRetryRunnable(mandatory, homeView);
                UpgradeAction upgradeAction = new UpgradeAction(2, upgradeInfo, homeView);
                BaseActivity act = (BaseActivity) homeView.owner;
                ToggleState mark = upgradePresenter.upgradeDialog;
                Dialog dialog = new Dialog(act);
                // A transparent window background lets the custom layout's own shape show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_upgrade);
                View view = dialog.findViewById(R.id.ignore);
                // A mandatory upgrade hides the ignore control; otherwise the control toggles the
                // shared ToggleState and starts out selected to match its current value.
                if(mandatory) {
                    ViewUtils.setVisible(view, false);
                }
                else {
                    ViewUtils.setVisible(view, true);
                    ViewUtils.setOnClick(view, new ClickHandler(5, mark), true);
                    view.setSelected(mark.value);
                }

                View content = dialog.findViewById(R.id.content);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)content.getLayoutParams();
                // The content's bottom margin is cleared only for optional upgrades, while a
                // mandatory dialog keeps the layout's margin.
                if(!mandatory) {
                    params.bottomMargin = 0;
                    content.setLayoutParams(params);
                }

                View upgrade = dialog.findViewById(R.id.upgrade);
                // The upgrade button is wired to the upgrade action together with the dialog it
                // belongs to.
                RunAndDismissListener upgradeClick = new RunAndDismissListener(upgradeAction, dialog, 2);
                ViewUtils.setOnClick(upgrade, upgradeClick, true);

                View cancel = dialog.findViewById(R.id.cancel);
                RunAndDismissTapListener cancelClick = new RunAndDismissTapListener(finishOrRetryListener, dialog, 2);
                ViewUtils.setOnClick(cancel, cancelClick, true);

                // Back-press cancellation is routed to the same runnable as the cancel button.
                NullSafeCancelListener onCancelListener = new NullSafeCancelListener(finishOrRetryListener);
                dialog.setOnCancelListener(onCancelListener);
                // Touches outside the dialog do not cancel it, so the dialog closes only through
                // the buttons or the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            case 8: {
                LoginButtonBinder presenter = (LoginButtonBinder) this.target;
                UserInfo user1 = (UserInfo)object0;
                // The logged-in user is stored in the session singleton before the next screen is
                // prepared, so that step can read it.
                UserSessionManager.SingletonHolder.INSTANCE.setUserInfo(user1);
                // The registered IntentProvider prepares with the login activity, which is then
                // finished.
                ComponentRegistry.get(IntentProvider.class).onPrepare(((BaseActivity)((LoginViewModel)presenter.context).activity));
                ((BaseActivity)((LoginViewModel)presenter.context).activity).finish();
                return;
            }
            case 10: {
                DebounceTransformer minimumDelay = (DebounceTransformer) this.target;
                minimumDelay.getClass();
                // Blocks the calling thread until at least 500 ms have passed since the last
                // emission, e.g. an emission 200 ms ago gives a 300 ms sleep and one 600 ms ago
                // gives none.
                long timeDiff = 500L - (System.currentTimeMillis() - minimumDelay.lastEmitTime);
                if(timeDiff > 0L) {
                    Thread.sleep(timeDiff);
                }

                return;
            }
            case 12: {
                PublishNavigator handler = (PublishNavigator) this.target;
                List list_thirds = (List)object0;
                handler.getClass();
                return;
            }
            case 15: {
                VipRecordFragment fragment = (VipRecordFragment) this.target;
                Throwable th = (Throwable)object0;
                String TAG = VipRecordFragment.TAG;
                fragment.getClass();
                Log.e(TAG, String.valueOf(th.getMessage()));
                fragment.showTab(true);
                return;
            }
            case 16: {
                AvatarFrameEditFragment fragment = (AvatarFrameEditFragment) this.target;
                int what = AvatarFrameEditFragment.NONE;
                fragment.getClass();
                ToastUtil.show("取消成功");
                fragment.updateDressButton(null);
                // Removing the avatar frame: the stored user loses its frame URL, is saved, and is
                // then published through userValue so observers see the change.
                user = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
                user.frameUrl = null;
                UserSessionManager.saveLoginInfo(user);
                UserSessionManager.SingletonHolder.INSTANCE.userValue.setValue(user);
                VipFrameAdapter state = fragment.frameAdapter;
                // The value -1000 is used as the selected id so no frame in the adapter shows as
                // selected after the refresh.
                state.selectedFrameId = -1000;
                state.notifyDataSetChanged();
                return;
            }
            case 17: {
                VipHostFragment fragment = (VipHostFragment) this.target;
                Throwable th = (Throwable)object0;
                String TAG = VipHostFragment.TAG;
                fragment.getClass();
                String message = th.getMessage();
                // A Throwable without a message is logged by its string form instead.
                if (message == null) {
                    message = th.toString();
                }
                Log.e(TAG, message);
                return;
            }
            default: {
                AlipayHelper payHelper = (AlipayHelper) this.target;
                VipPayParam vipPayParam = (VipPayParam)object0;
                // Null payment parameters end the flow: an error toast is shown and the shared
                // loading dialog is dismissed.
                if(vipPayParam == null) {
                    int payFlag = AlipayHelper.DEFAULT_CODE;
                    payHelper.getClass();
                    ToastUtil.show("支付参数错误，支付失败");
                    PayLoadingDialog.SingletonHolder.INSTANCE.dismiss();
                    return;
                }

                // The Alipay path runs AlipayTask on a new thread so the pay call stays off the
                // calling thread, and the result goes to the helper's handler.
                if(payHelper.isAlipay) {
                    Runnable alipayRun = new AlipayTask(payHelper.activity, vipPayParam.orderStr, payHelper.resultHandler);
                    new Thread(((Runnable)alipayRun)).start();
                    return;
                }

                // Otherwise the WeChat SDK is used: an API instance is created and registered
                // under the app id from the parameters before sending.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(payHelper.activity, "YOUR_WECHAT_APP_ID", true);
                iwxapi.registerApp(vipPayParam.appId);
                // Each PayReq field is copied one-to-one from the server-supplied parameters,
                // including the signature, and is sent without changes.
                PayReq req = new PayReq();
                req.appId = vipPayParam.appId;
                req.partnerId = vipPayParam.partnerId;
                req.prepayId = vipPayParam.prepayid;
                req.nonceStr = vipPayParam.nonceStr;
                req.timeStamp = vipPayParam.timeStamp;
                req.packageValue = vipPayParam.pkg;
                req.sign = vipPayParam.sign;
                iwxapi.sendReq(req);
                return;
            }
        }
    }

    /**
     * Receives activity results; kind 1 expects a permission map and every other kind expects an
     * ActivityResult.
     */
    @Override
    public final void onActivityResult(Object object0) {
        File imageFile = null;
        switch(this.kind) {
            case 1: {
                BaseActivity activity = (BaseActivity) this.target;
                Map m = (Map)object0;
                androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> ab = activity.permissionCallback;
                // The pending permission callback fires at most once and is then cleared, so a
                // later result without a new callback set does nothing.
                if(ab != null) {
                    ab.onActivityResult(m);
                    activity.permissionCallback = null;
                }

                return;
            }
            default: {
                ComposeState fragment = (ComposeState) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)object0;
                Intent intent = result.getData();
                // A missing result intent or a missing "result" extra leaves the selected topic
                // unchanged.
                MediaInfo mediaResult = intent == null ? null : ((MediaInfo)intent.getParcelableExtra("result"));
                if(mediaResult != null) {
                    fragment.draft.selectedTopic.setValue(mediaResult);
                }

                return;
            }
        }
    }

    /**
     * Supplies the account-binding input text with surrounding whitespace trimmed, so input made
     * only of spaces reads as empty.
     */
    @Override
    public final String get() {
        return ((BindAccountActivity) this.target).inputEdit.getText().toString().trim();
    }
}
