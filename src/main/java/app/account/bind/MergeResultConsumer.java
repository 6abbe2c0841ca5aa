/*
 * Handles a successful merge response for two callers, chosen by mode: mode 0 expects a
 * MergeAccountTask as owner, and any other mode expects an AccountMergeActivity. Both paths write
 * the merged phone or email into UserSessionManager's user info, save it and push the value to the
 * matching live update. Mode 0 then posts a delayed MergeSuccessTip and asks the registered
 * BindPhoneListener to prepare binding on the task's activity. Other modes show a toast, set
 * RESULT_OK and finish the activity.
 */
package app.account.bind;

import app.core.MainThread;
import com.jalroto.jalroto.util.ToastUtil;
import lf.ThrowingConsumer;
import app.listener.BindPhoneListener;
import app.listener.ComponentRegistry;
import app.user.UserInfo;
import app.user.UserSessionManager;
import com.dream.setting.security.activity.AccountMergeActivity;
import model.account.BindInfo;

import android.app.Activity;
import android.text.TextUtils;

public final class MergeResultConsumer implements ThrowingConsumer {
    public final int mode;
    public final Object owner;
    public final boolean isEmail;
    public final BindInfo info;

    public MergeResultConsumer(Object owner, boolean isEmail, BindInfo info, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.isEmail = isEmail;
        this.info = info;
    }

    @Override
    public final void accept(Object response) {
        switch (mode) {
            case 0: {
                // The cast throws if mode 0 is paired with any other owner type.
                MergeAccountTask task = (MergeAccountTask) owner;
                boolean bigAccountMaxEmail = isEmail;
                BindInfo variant = info;
                if (bigAccountMaxEmail) {
                    UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
                    String phone = variant.phone;
                    UserInfo userInfo = manager.userInfo;
                    // An empty phone from BindInfo keeps the current one, so this branch never
                    // blanks a phone the user already had.
                    if (TextUtils.isEmpty(phone)) {
                        phone = userInfo.phone;
                    }
                    userInfo.phone = phone;
                    UserSessionManager.saveUserInfo(userInfo);
                    manager.phoneUpdates.setValue(phone);
                } else {
                    UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
                    String email = variant.email;
                    UserInfo userInfo = manager.userInfo;
                    // Unlike the phone branch, the email comes from BindInfo with no fallback, so
                    // an empty one is saved as is.
                    userInfo.email = email;
                    UserSessionManager.saveUserInfo(userInfo);
                    manager.emailUpdates.setValue(email);
                }
                // The tip shows 1200 ms later on the main handler, after the listener call below
                // has already run.
                MainThread.handler.postDelayed(new MergeSuccessTip(), 1200L);
                ComponentRegistry.get(BindPhoneListener.class).onPrepareBindPhone(
                        task.activity);
                return;
            }
            default: {
                AccountMergeActivity activity = (AccountMergeActivity) owner;
                boolean bigPassPortSecond = isEmail;
                BindInfo bigBean = info;
                if (bigPassPortSecond) {
                    UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
                    String phone = bigBean.phone;
                    UserInfo userInfo = manager.userInfo;
                    // Here the phone is copied from BindInfo with no fallback, unlike mode 0.
                    userInfo.phone = phone;
                    UserSessionManager.saveUserInfo(userInfo);
                    manager.phoneUpdates.setValue(phone);
                } else {
                    UserSessionManager manager = UserSessionManager.SingletonHolder.INSTANCE;
                    String email = bigBean.email;
                    UserInfo userInfo = manager.userInfo;
                    userInfo.email = email;
                    UserSessionManager.saveUserInfo(userInfo);
                    manager.emailUpdates.setValue(email);
                }
                ToastUtil.show("合并成功");
                // Sets RESULT_OK without a data Intent before finishing.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }

        }
    }
}
