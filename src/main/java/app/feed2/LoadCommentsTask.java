/*
 * Sends a request built from the owner's dreamId and, on success, removes the comment through
 * DeleteSuccessHandler. The call goes through RxSchedulers.ioToMain and a
 * DialogObservableTransformer bound to the host activity. Errors go to MiscResultHandler type 0,
 * which prints the stack trace and shows the delete-failed toast.
 */
package app.feed2;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import app.base2.BaseActivity;
import app.dialog.DialogObservableTransformer;
import app.dream.model.DreamInfo;
import app.net.RetrofitClient;
import app.payload.DreamInfoRequest;
import app.api2.Api;

public final class LoadCommentsTask implements Runnable {

    public final CommentHolder owner;

    public LoadCommentsTask(CommentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The model is read when run executes, not when the task is built.
        DreamInfo dreamItem = this.owner.model;

        DreamInfoRequest dreamInfoRequest = new DreamInfoRequest(dreamItem.dreamId);

        // The holder is passed to the transformer before its subscription field is filled; that
        // field is set once subscribe returns.
        SubscriptionHolder disposableHolder = new SubscriptionHolder();
        disposableHolder.subscription = RxSchedulers.ioToMain(RetrofitClient.create(Api.class).uploadPhoto(dreamInfoRequest)).compose(
                new DialogObservableTransformer<>((BaseActivity) ((CommentAdapter) this.owner.context).host,
                        disposableHolder
                )
        )
                .subscribe(new DeleteSuccessHandler(this, dreamItem), new MiscResultHandler(0));
    }
}
