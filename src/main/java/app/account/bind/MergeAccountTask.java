/*
 * Serves as the merge dialog's confirm action, building a MergeAccountRequest from the BindInfo
 * and sending it through postSettingsChange. A phone or email missing from BindInfo is filled from
 * the stored user info. The response comes back on the main thread: success goes to
 * MergeResultConsumer in mode 0, and failure goes to ModifyResultHandler along with the entered
 * code. DialogObservableTransformer shares requestHolder with the subscription.
 */
package app.account.bind;

import com.dream.architecture.rxjava.RxSchedulers;
import android.text.TextUtils;

import com.dream.architecture.rxjava.SubscriptionHolder;

import app.dialog.DialogObservableTransformer;
import app.feed2.ModifyResultHandler;
import app.net.RetrofitClient;
import io.reactivex.rxjava3.core.Observable;
import app.user.UserSessionManager;
import model.account.BindInfo;
import model.account.MergeAccountRequest;
import net.ellazo.FeedbackApi;

public final class MergeAccountTask implements Runnable {
    public final BindAccountActivity activity;
    public final boolean isEmail;
    public final BindInfo info;
    public final String code;

    public MergeAccountTask(BindAccountActivity activity, boolean isEmail, BindInfo info, String code) {
        this.activity = activity;
        this.isEmail = isEmail;
        this.info = info;
        this.code = code;
    }

    @Override
    public final void run() {

        MergeAccountRequest request = new MergeAccountRequest();
        // scene is 1 when isEmail is set, otherwise 2; mergeType is always 3 here.
        request.body.scene = isEmail? "1" :"2";
        request.body.mergeType = "3";

        String phone = info.phone;
        String email = info.email;
        // An empty value in BindInfo falls back to the logged-in user's stored value, so a field
        // is sent whenever either source has it.
        if(TextUtils.isEmpty(phone)){
            phone = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().phone;
        }
        if(TextUtils.isEmpty(email)){
            email = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().email;
        }

        request.body.phone = phone;
        request.body.email = email;

        // Built before the chain so the transformer can hold it; its subscription is filled in
        // only after subscribe returns.
        SubscriptionHolder requestHolder = new SubscriptionHolder();
        Observable issueSubmitter = RxSchedulers.ioToMain(RetrofitClient.create(FeedbackApi.class).postSettingsChange(request)).compose(new DialogObservableTransformer<>(activity, requestHolder));
        MergeResultConsumer onSuccess  = new MergeResultConsumer(this, isEmail, info, 0);
        ModifyResultHandler mergeResultHandler = new ModifyResultHandler(2, this, code);
        requestHolder.subscription = issueSubmitter.subscribe(onSuccess, mergeResultHandler);

    }
}
