/*
 * Runs a blocking payV2 call on the order string and sends the resulting map to a Handler as
 * message code 1, the only code PayResultHandler acts on.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AlipayTask implements Runnable {

    public final Activity activity;
    public final String orderInfo;
    public final Handler handler;

    /**
     * Takes PayResultHandler specifically, so the result reaches the handler on the main looper.
     */
    public AlipayTask(Activity activity, String orderInfo, AlipayHelper.PayResultHandler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayTask payTask = new PayTask(activity);
        // This call blocks until the payment flow returns its result map.
        Map<String, String> map = payTask.payV2(orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = map;
        handler.sendMessage(message);
    }
}
