/*
 * Shares to Weibo. prepare creates an observable through DispatchConsumer and maps its output into
 * the message with WeiboMessageMapper. deliver calls shareMessage only when the activity is alive
 * and an API has been set. WeiboInitListener writes registered and api once initialization
 * succeeds.
 */
package app.share;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;
import app.dalsania.list.DispatchConsumer;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;


import app.core.AppState;

import live.LiveValue2;

import io.reactivex.rxjava3.core.Observable;

public final class WeiboShareHandler extends ShareHandler<WeiboMultiMessage> {
    /**
     * Set to true by WeiboInitListener once the SDK reports a successful init.
     */
    public boolean registered;
    public IWBAPI api;

    @Override
    public final Observable<WeiboMultiMessage> prepare(BaseActivity context, DreamInfo shareData, String imagePath) {
        return Observable.create(new DispatchConsumer(12, this))
                .map(new WeiboMessageMapper(this, shareData, imagePath));
    }

    @Override
    public final void deliver(BaseActivity context, LiveValue2 callback, Object event) {
        WeiboMultiMessage message = (WeiboMultiMessage) event;
        if (AppState.isAlive(context)) {
            IWBAPI api = this.api;
            // api stays null until initialization succeeds, so a delivery that arrives earlier is
            // not shared.
            if (api != null) {
                api.shareMessage(context, message, false);
            }
        }
    }
}
