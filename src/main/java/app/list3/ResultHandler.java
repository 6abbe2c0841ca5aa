/*
 * Success callback and mapping function, chosen by kind. As a consumer it completes several flows:
 * an unban, an edited-input submit, a user-name change, a notification removal and an
 * account-binding submit. Each case works from the target and arg fixed at construction rather
 * than from the emitted value. As a function it saves a share image for a dream whatever the kind.
 */
package app.list3;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import app.account.bind.BindAccountActivity;
import app.base2.BaseActivity;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import editinput.EditInputActivity;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import app.listener.ComponentRegistry;
import app.listener.IntentProvider;
import adapter.NotificationItemFactory;
import app.model.dream.MessageItem;
import share2.ShareImageRenderer;
import app.user.UserInfo;
import app.user.UserSessionManager;
import app.userlist.UserListAdapter;

import com.jalroto.jalroto.R;

import form.ConfirmStep;
import form.FormState;
import notification.ContainerBinder;
import notification.NotificationAdapter;

public final class ResultHandler implements ThrowingConsumer, ThrowingFunction {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ResultHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // lf.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LongClickBinder longClickBinder = (LongClickBinder) this.target;
                UserInfo userInfo = (UserInfo) this.arg;
                longClickBinder.getClass();
                // Shows the success toast with the user's name, then removes that user through the
                // list adapter, which must be a UserListAdapter.
                ToastUtil.showText(ResourceUtils.getFormattedString(R.string.unban_success_0, userInfo.userName));
                ((UserListAdapter) ((RecyclerHolder) longClickBinder.context).recyclerView.getAdapter()).removeItem(userInfo);
                return;
            case 1:
                EditInputActivity editInputActivity = (EditInputActivity) this.target;
                String input = (String) this.arg;
                editInputActivity.onSubmit(input);
                // -1 is Activity.RESULT_OK. It is set after onSubmit and before finish, so the
                // calling screen receives success.
                editInputActivity.setResult(-1);
                editInputActivity.finish();
                return;
            case 2:
                ConfirmStep confirmStep = (ConfirmStep) this.target;
                String str = (String) this.arg;
                confirmStep.getClass();
                ToastUtil.showResource(R.string.set_success);
                // Renames the session's current user, persists it, and writes the same string to
                // the saved login info before preparing the next screen and finishing. currentUser
                // must be non-null here.
                UserSessionManager userSessionManager = UserSessionManager.SingletonHolder.INSTANCE;
                UserInfo userInfo2 = userSessionManager.currentUser;
                userInfo2.userName = str;
                UserSessionManager.persistUser(userInfo2);
                userSessionManager.saveLoginInfo.update(str);
                ((IntentProvider) ComponentRegistry.get(IntentProvider.class)).onPrepare((BaseActivity) ((FormState) confirmStep.context).activity);
                ((BaseActivity) ((FormState) confirmStep.context).activity).finish();
                return;
            case 3:
                ContainerBinder containerBinder = (ContainerBinder) this.target;
                MessageItem messageItem = (MessageItem) this.arg;
                RecyclerView.Adapter adapter = ((NotificationAdapter) containerBinder.context).recyclerView.getAdapter();
                // The message is removed only when the adapter is a NotificationItemFactory. Any
                // other adapter leaves the list unchanged.
                if (adapter instanceof NotificationItemFactory) {
                    ((NotificationItemFactory) adapter).remove(messageItem);
                    return;
                }
                return;
            default:
                BindAccountActivity bindAccountActivity = (BindAccountActivity) this.target;
                String value = (String) this.arg;
                bindAccountActivity.submitInput(value);
                // Same sequence as kind 1: submitInput takes the value, then RESULT_OK is set,
                // then the activity finishes.
                bindAccountActivity.setResult(-1);
                bindAccountActivity.finish();
                return;
        }
    }

    @Override // lf.ThrowingFunction
    public final Object apply(Object obj) throws Throwable {
        DreamInfo dreamInfo = (DreamInfo) this.target;
        // Used as a map step. The target is the dream and the arg is the Context, both fixed at
        // construction, while the incoming value is the rendered Bitmap. The result is whatever
        // saveShareImage returns.
        return ShareImageRenderer.saveShareImage((Context) this.arg, (Bitmap) obj, dreamInfo);
    }
}
