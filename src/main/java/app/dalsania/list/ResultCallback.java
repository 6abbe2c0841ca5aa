package app.dalsania.list;

import android.app.Activity;

import app.base2.BaseActivity;
import app.listener.ComponentRegistry;
import app.listener.IntentProvider;
import app.register.RegisterButtonBinder;
import app.resetpassword.ResetPasswordViewModel;
import app.resetpassword.ResetSubmitPresenter;
import app.user.UserInfo;
import app.user.UserSessionManager;

import com.jalroto.jalroto.util.ToastUtil;

import lf.ThrowingConsumer;

import presenter.PresenterGroup;

/**
 * Login results, chosen by kind. 6 (a RegisterButtonBinder): the password login failed, and its
 * message is shown. 7 (a ResetSubmitPresenter): the login with a verify code succeeded.
 */
public final class ResultCallback implements ThrowingConsumer {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 6: {
                RegisterButtonBinder binder = (RegisterButtonBinder) target;
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                ToastUtil.showToast(throwable.getMessage());
                break;
            }
            case 7:
            default: {
                PresenterGroup presenter = (ResetSubmitPresenter) target;
                UserInfo userInfo = (UserInfo) value;
                Activity activity = (BaseActivity) ((ResetPasswordViewModel) presenter.context).activity;
                // As after a password login: the user is saved before onPrepare, so the prepared
                // intent sees the new session.
                UserSessionManager.SingletonHolder.INSTANCE.saveUserInfo(userInfo);
                ComponentRegistry.get(IntentProvider.class).onPrepare(activity);
                activity.finish();
                break;
            }
        }
    }
}
