/*
 * Handles the confirm tap of a date dialog. It reads the picker's chosen date and formats it as
 * year-month-day. When the owning CommentHolder holds a DreamInfo, it sends that date with the
 * item's dreamId through Api.uploadFeedback, wrapped by RxSchedulers.ioToMain and
 * DialogObservableTransformer. Results go to ModifyResultHandler and errors to ErrorConsumer. The
 * dialog is dismissed at once on every tap, whether or not a request was sent.
 */
package app.dialog;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dream.dialog.DatePickView;

import java.util.Calendar;

import app.api2.Api;
import app.base2.BaseActivity;
import app.feed2.CommentAdapter;
import app.dream.model.DreamInfo;
import app.feed2.DialogCallback;
import app.feed2.CommentHolder;
import app.feed2.ModifyResultHandler;
import app.net.RetrofitClient;
import app.payload.PublishRequest;
import rx.ErrorConsumer;

public final class DateConfirmClickListener implements View.OnClickListener {
    public final DialogUtils.DateSelectCallback callback;
    public final Dialog dialog;
    public final DatePickView picker;

    public DateConfirmClickListener(DialogCallback dialogCallback, DatePickView datePickView, Dialog dialog) {
        this.callback = dialogCallback;
        this.picker = datePickView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.DateSelectCallback dateSelectCallback = this.callback;
        DatePickView datePickView = this.picker;
        Dialog dialog = this.dialog;
        if (dateSelectCallback != null) {
            Calendar selectDate = datePickView.getSelectDate();
            int year = selectDate.get(1);
            // Calendar field 2 counts months from zero, so the +1 gives the usual month number:
            // index 0 becomes 1 and index 11 becomes 12.
            int month = selectDate.get(2) + 1;
            int day = selectDate.get(5);
            CommentHolder feedDetailModel = ((DialogCallback) dateSelectCallback).owner;
            // Parts are not zero-padded, so month index 2 and day 7 give the parts "3" and "7".
            String date = year + "-" + month + "-" + day;
            feedDetailModel.getClass();
            if (!TextUtils.isEmpty(date)) {
                DreamInfo dreamModel = (DreamInfo) feedDetailModel.model;
                if (dreamModel != null) {
                    PublishRequest request = new PublishRequest(dreamModel.dreamId, date);
                    SubscriptionHolder holder = new SubscriptionHolder();
                    Api api = RetrofitClient.create(Api.class);
                    holder.subscription = RxSchedulers.ioToMain(api.uploadFeedback(request))
                            .compose(new DialogObservableTransformer<>((BaseActivity) ((CommentAdapter) feedDetailModel.context).activity, holder))
                            .subscribe(new ModifyResultHandler(0, dreamModel, date), new ErrorConsumer(1));
                }
            }
        }
        // This runs even when the callback or model is null, and before the upload answers, so any
        // result arrives after the dialog is gone.
        dialog.dismiss();
    }
}
