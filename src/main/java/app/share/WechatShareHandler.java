/*
 * Shares to WeChat, either to a chat session or to the timeline, as fixed by toTimeline. prepare
 * defers building the request to WechatShareBuilder, and deliver passes the built request to
 * sendRequest. sendRequest creates the IWXAPI on the first call made while the activity is alive
 * and reuses it afterwards. onStart separately builds a general webpage share through
 * WechatWebpageShare under a dialog.
 */
package app.share;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.base2.BaseActivity;
import app.dialog.DialogObservableTransformer;
import app.dream.model.DreamInfo;
import app.dalsania.list.SwitchCallback;
import app.editprofile.TaskCallback;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import app.core.AppState;

import live.LiveValue2;

import io.reactivex.rxjava3.core.Observable;

import schedulers.AppSchedulers;

public final class WechatShareHandler extends ShareHandler<SendMessageToWX.Req> {

    public final boolean toTimeline;
    /**
     * Stays null until sendRequest first sees a live activity, then is kept for every later send.
     */
    public IWXAPI api;

    public WechatShareHandler(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void onStart(BaseActivity context) {
        SubscriptionHolder dialogHelper = new SubscriptionHolder();
        // The webpage request is built on io through subscribeOn and passed on from main. The
        // subscription is kept in dialogHelper.subscription.
        dialogHelper.subscription = Observable.fromCallable(new WechatWebpageShare(this))
                .observeOn(AppSchedulers.main)
                .subscribeOn(AppSchedulers.io)
                .compose(new DialogObservableTransformer<>(context, dialogHelper))
                .subscribe(new TaskCallback(2, this, context),
                        new SwitchCallback(7, this));
    }

    @Override
    public final Observable<SendMessageToWX.Req> prepare(BaseActivity context, DreamInfo shareData, String imagePath) {
        return Observable.fromCallable(new WechatShareBuilder(this, shareData, imagePath));
    }

    @Override
    public final void deliver(BaseActivity context, LiveValue2 callback, Object event) {
        SendMessageToWX.Req message = (SendMessageToWX.Req) event;
        sendRequest(context, message);
    }

    public final void sendRequest(BaseActivity context, SendMessageToWX.Req message) {
        // If no API exists yet and the activity is not alive, nothing is created and the request
        // is not sent.
        if (api == null && AppState.isAlive(context)) {
            // Built from the Application rather than the activity, so the stored API keeps no
            // reference to the activity.
            api = WXAPIFactory.createWXAPI(context.getApplication(), "YOUR_WECHAT_APP_ID", false);
        }
        if (api != null) {
            api.sendReq(message);
        }
    }
}
