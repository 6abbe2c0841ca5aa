/*
 * Bridges Weibo SDK initialization into an ObservableEmitter. On success it marks the handler as
 * registered, stores the API on it, and emits a single item before completing. On failure it
 * forwards the exception as an error.
 */
package app.share;

import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class WeiboInitListener implements SdkListener {

    public final WeiboShareHandler shareHandler;
    public final IWBAPI api;
    public final ObservableEmitter emitter;

    public WeiboInitListener(WeiboShareHandler shareHandler, IWBAPI api, ObservableEmitter emitter) {
        this.shareHandler = shareHandler;
        this.api = api;
        this.emitter = emitter;
    }

    @Override
    public final void onInitSuccess() {
        shareHandler.registered = true;
        shareHandler.api = api;
        // The emitted value only signals readiness; WeiboMessageMapper ignores it.
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void onInitFailure(Exception e) {
        emitter.onError(e);
    }
}
