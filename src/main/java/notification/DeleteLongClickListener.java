/*
 * Handles a long press on a notification row by showing a bottom-aligned dialog with delete and
 * cancel choices. Choosing delete closes that dialog and asks for confirmation. Confirming sends a
 * DetailRequest carrying the item's id through ApiService.submitData and routes the result to
 * ResultHandler with the owning binder and item. The subscription is stored on the ContainerBinder
 * so a later delete or an unbind can cancel it.
 */
package notification;

import com.dream.architecture.rxjava.RxSchedulers;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;


import app.core.ViewUtils;
import app.dialog.DialogDismissClickListener;
import app.dialog.DialogUtils;
import app.dialog.DismissClickListener;
import app.dialog.DismissThenRunClickListener;
import rx.ErrorConsumer;
import app.model.dream.DetailRequest;
import app.model.dream.FeedItem;
import app.model.dream.IdRequest;
import app.model.dream.MessageItem;
import app.list3.ResultHandler;
import app.net.RetrofitClient;

import com.jalroto.jalroto.R;

import network.ApiService;

public final class DeleteLongClickListener implements View.OnLongClickListener {

    public final ContainerBinder owner;

    public final Context context;

    public final MessageItem item;

    public DeleteLongClickListener(final ContainerBinder owner, final Context context, final MessageItem item) {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Handed to the delete button's listener, so the confirmation appears only from that tap.
        final Runnable confirmAction = new Runnable() {
            @Override
            public void run() {
                DialogUtils.showSimpleDialog(context, "确定要删除吗？", "确定", new Runnable() {
                    @Override
                    public void run() {
                        final FeedItem entity = item;
                        final DetailRequest request = new DetailRequest();
                        ((IdRequest) request.body).itemId = String.valueOf(entity.itemId);
                        // Cancels a delete still in flight from this row, so only the newest one
                        // is tracked and disposed on unbind.
                        if (owner.disposable != null && !owner.disposable.isDisposed()) {
                            owner.disposable.dispose();
                        }
                        owner.disposable = RxSchedulers.ioToMain(RetrofitClient.create(ApiService.class).submitData(request))
                                .subscribe(new ResultHandler(3, owner, entity), new ErrorConsumer(3));
                    }
                }, "取消", new DeleteCancelAction());
            }
        };
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_notification, null, false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewUtils.bindClick(dialogView.findViewById(R.id.dialog_price_placeholder), new DialogDismissClickListener(dialog), true);
        ViewUtils.bindClick(dialogView.findViewById(R.id.delete_tv), new DismissThenRunClickListener(dialog, confirmAction), true);
        ViewUtils.bindClick(dialogView.findViewById(R.id.cancel_tv), new DismissClickListener(dialog, 1), true);
        // Taps outside do not close it; only the placeholder area, delete and cancel views do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Reports the long press as not consumed.
        return false;
    }
}
