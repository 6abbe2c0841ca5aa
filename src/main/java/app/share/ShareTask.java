/*
 * Runs one share through a ShareHandler. It subscribes to the handler's prepare stream with work
 * on io, results on main and a dialog transformer applied, then passes each item to deliver.
 * Errors go to a DispatchConsumer built with the handler.
 */
package app.share;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.base2.BaseActivity;
import app.dialog.DialogObservableTransformer;
import app.dream.model.DreamInfo;
import app.dalsania.list.DispatchConsumer;

import live.LiveValue2;

import schedulers.AppSchedulers;

public final class ShareTask implements Runnable {
    public final BaseActivity context;
    public final DreamInfo shareData;
    public final String imagePath;
    public final LiveValue2 callback;
    public final ShareHandler handler;

    public ShareTask(ShareHandler handler, BaseActivity context, DreamInfo shareData, String imagePath, LiveValue2 callback) {
        this.handler = handler;
        this.context = context;
        this.shareData = shareData;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        BaseActivity context = this.context;
        DreamInfo shareData = this.shareData;
        String imagePath = this.imagePath;
        LiveValue2 callback = this.callback;
        // The holder reaches the dialog transformer before its subscription field is assigned, so
        // that field is still unset while subscribe is running.
        SubscriptionHolder dialogHelper = new SubscriptionHolder();
        // subscribeOn(io) decides where prepare's source starts only if the handler's own chain
        // does not set it first. ImageShareHandler's photoless branch does set it first, to main.
        dialogHelper.subscription = handler.prepare(context, shareData, imagePath)
                .subscribeOn(AppSchedulers.io)
                .observeOn(AppSchedulers.main)
                .compose(new DialogObservableTransformer<>(context, dialogHelper))
                .subscribe(event -> handler.deliver(context, callback, event),
                        new DispatchConsumer(11, handler));

    }
}
