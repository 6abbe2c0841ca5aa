/*
 * Starts a VIP purchase and reports the payment outcome as a toast. startPay disposes any earlier
 * order request, shows the shared spinning loading dialog, remembers the activity and whether the
 * payment method is exactly "alipay", then requests payment parameters on an IO thread and
 * delivers the result or error to two callbacks on the main thread. PayResultHandler runs on the
 * main looper and turns a what == 1 message holding the SDK's result map, as posted by AlipayTask,
 * into a success or failure toast.
 */
package pay;

import com.dream.architecture.rxjava.RxSchedulers;
import com.jalroto.jalroto.util.ToastUtil;
import app.inputcontent.CallbackDispatcher;
import app.loading.PayLoadingDialog;
import app.net.RetrofitClient;
import app.vip.VipApi;
import view.callback.MultiCallback;
import model.vip.OrderRequest;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.dream.architecture.rxjava.SubscriptionHolder;

import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

public final class AlipayHelper {
    public static final int DEFAULT_CODE = 0;
    /**
     * Read by PayResultHandler, which drops results when this activity is null, destroyed or
     * finishing.
     */
    public Activity activity;
    public boolean isAlipay = false;
    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    public PayResultHandler resultHandler = new PayResultHandler();
    /**
     * The request in flight; startPay disposes it first so only the newest order request delivers
     * callbacks.
     */
    public Disposable subscription;

    public final class PayResultHandler extends Handler {
        public PayResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            Activity current = activity;
            // Ignoring late results keeps toasts from appearing after the activity is gone.
            if (current == null || current.isDestroyed() || activity.isFinishing()) {
                return;
            }
            // Only what == 1, the code AlipayTask sends, is handled; other messages are ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.resultInfo;
                String resultStatus = payResult.resultStatus;
                int defaultCode = DEFAULT_CODE;
                Log.i("b", "alipay call back, result status is " + resultStatus + "  result info is  " + resultInfo);
                // Status "9000" marks a successful payment
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    }

    public final void startPay(Activity activity, int vipId, int option, String payment) {
        Disposable observer;
        SubscriptionHolder liveData;
        Disposable previous = this.subscription;
        if (previous != null) {
            previous.dispose();
        }
        PayLoadingDialog loading = PayLoadingDialog.SingletonHolder.INSTANCE;
        // The singleton dialog is dismissed before being replaced, so repeated calls don't leave
        // an earlier dialog showing.
        loading.dismiss();
        loading.dialog = new Dialog(activity);
        loading.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loading.dialog.setContentView(R.layout.dialog_pay_loading);
        loading.loadingView = loading.dialog.findViewById(R.id.loading_iv);
        // Pivots are relative to the view itself at 0.5, so the icon spins about its center, one
        // full turn per 1500 ms, with -1 repeats meaning endless.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(-1);
        loading.loadingView.startAnimation(rotateAnimation);
        // Tapping outside can't close the loading dialog while the order request runs.
        loading.dialog.setCanceledOnTouchOutside(false);
        loading.dialog.show();
        this.activity = activity;
        // The comparison is exact and case-sensitive, so "Alipay" leaves the flag false.
        this.isAlipay = TextUtils.equals("alipay", payment);
        liveData = new SubscriptionHolder();
        VipApi api = RetrofitClient.create(VipApi.class);
        OrderRequest orderRequest = new OrderRequest(vipId, option, payment);
        // ioToMain runs the request off the main thread and calls back on it; the first callback
        // gets the payment parameters, the second gets any error.
        this.subscription = observer = RxSchedulers.ioToMain(api.getVipPayParams(orderRequest)).subscribe(
                new CallbackDispatcher(18, this),
                new MultiCallback(15, this)
        );
        liveData.subscription = observer;
    }
}
