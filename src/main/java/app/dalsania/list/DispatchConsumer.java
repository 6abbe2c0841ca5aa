/*
 * Packs many small callbacks into one class that implements consumer, activity-result, refresh,
 * text-provider and observable-source interfaces. kind selects which behaviour runs, and target
 * holds the object that behaviour works on. accept and onActivityResult switch on kind and cast
 * both target and the argument to the types that case expects, so a mismatched kind and target
 * fails with a ClassCastException. subscribe, get and onRefresh ignore kind and treat target as a
 * WeiboShareHandler, a BindAccountActivity and a RecyclerListFragment respectively.
 */
package app.dalsania.list;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.account.ui.NationSelectFragment;


import app.base2.BaseActivity;

import app.account.bind.BindAccountActivity;
import app.account.form.LoginFormState;
import app.feed2.CommentHolder;
import app.listener.ComponentRegistry;
import app.listener.OnLoadListener;

import bravodor.BravoDorSync;

import com.dream.architecture.rxjava.DisposeOnDestroyTransformer;
import com.dream.feature.model.vip.VipFuncItem;
import com.dream.setting.common.widget.SettingItemView1;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import app.core.AppState;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;


import app.ui.fragment.BaseFragment;

import lf.ThrowingConsumer;

import input.InputChecker;

import io.reactivex.rxjava3.disposables.Disposable;



import java.util.ArrayList;
import java.util.List;
import java.util.Map;




import app.net.RetrofitClient;
import app.net.ErrorHandler;


import permission.PermissionFragment;

import presenter.PresenterGroup;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import refresh.RefreshCallback;

import app.register.RegisterButtonBinder;


import app.resetpassword.ResetPasswordViewModel;
import app.resetpassword.ResetSubmitPresenter;

import settings.ActivityItem;

import app.share.ShareHandler;
import app.share.WeiboInitListener;
import app.share.WeiboShareHandler;

import rx.DebounceTransformer;


import app.list.AvatarFrameEditFragment;
import app.list.VipHostFragment;
import app.list.VipRecordFragment;

import app.vip.ui.VipFuncAcrossAdapter;
import app.vip.ui.VipFuncAdapter;
import app.vip.ui.VipRecordAdapter;

public final class DispatchConsumer implements RefreshCallback, ActivityResultCallback, ThrowingConsumer, InputChecker.TextProvider, ObservableOnSubscribe {

    /**
     * Chooses the branch in accept and onActivityResult; any value not matched there falls through
     * to the default branch.
     */
    public final int kind;

    /**
     * The object the chosen callback acts on; its type must match what the branch for kind casts
     * it to.
     */
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Throws InterruptedException only from the sleep in kind 8.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void accept(Object v) throws InterruptedException {
        switch (kind) {
            case 2: {
                DisposeOnDestroyTransformer transformer = (DisposeOnDestroyTransformer) target;
                Disposable disposable = (Disposable) v;
                // Receives the subscription's Disposable but does not use it; the lifecycle
                // observer is registered at subscription time.
                transformer.lifecycle.addObserver(transformer.lifecycleObserver);
                break;
            }
            case 4: {
                // Editing a feed post: publishing opens with the post's dream.
                CommentHolder holder = (CommentHolder) target;
                // Hands the activity and the holder's model to whichever OnLoadListener the
                // registry returns for that interface.
                ComponentRegistry.get(OnLoadListener.class).onLoadComplete((BaseActivity) v, holder.model);
                break;
            }
            case 5: {
                NationSelectFragment fragment = (NationSelectFragment) target;
                Throwable throwable = (Throwable) v;
                // The error is dropped and only a fixed message is shown.
                ToastUtil.showToast("\u8bf7\u6c42\u5931\u8d25");
                break;
            }
            case 6: {
                RegisterButtonBinder binder = (RegisterButtonBinder) target;
                Throwable throwable = (Throwable) v;
                // Logs the stack trace, then shows the throwable's own message.
                throwable.printStackTrace();
                ToastUtil.showToast(throwable.getMessage());
                break;
            }
            case 7: {
                ResetSubmitPresenter presenter = (ResetSubmitPresenter) target;
                ToastUtil.showToast(R.string.reset_success);
                // The login form state is reached through the presenter's context, its fragment
                // and that fragment's component lookup, and its callback is invoked after the
                // success toast.
                LoginFormState loginFormState = (LoginFormState) ((BaseFragment) ((ResetPasswordViewModel) presenter.context).fragment)
                        .getComponent(LoginFormState.class);
                loginFormState.callback.invoke();
                break;
            }
            case 8: {
                DebounceTransformer transformer = (DebounceTransformer) target;
                Throwable throwable = (Throwable) v;
                // 距开始不足500毫秒时补足等待
                long remaining = 500L - (System.currentTimeMillis() - transformer.lastEmitTime);
                if (remaining > 0L) {
                    Thread.sleep(remaining);
                }
                break;
            }
            case 11: {
                ShareHandler handler = (ShareHandler) target;
                Throwable throwable = (Throwable) v;
                throwable.printStackTrace();
                Object[] args = new Object[1];
                String message = throwable.getMessage();
                // A null message is replaced by an empty string before formatting.
                args[0] = message == null ? "" : message;
                ToastUtil.showToast(ResourceUtils.getFormattedString(R.string.share_fail, args));
                break;
            }
            case 13: {
                BravoDorSync sync = (BravoDorSync) target;
                Throwable throwable = (Throwable) v;
                // Errors for this kind are ignored.
                break;
            }
            case 15: {
                VipRecordFragment fragment = (VipRecordFragment) target;
                List data = (List) v;
                // The new adapter is kept on the fragment as well as set on its list, and then the
                // fragment is marked loaded.
                VipRecordAdapter adapter = fragment.recordAdapter = new VipRecordAdapter(data);
                fragment.historyList.setAdapter(adapter);
                fragment.setLoaded(true);
                break;
            }
            case 16: {
                AvatarFrameEditFragment fragment = (AvatarFrameEditFragment) target;
                Throwable throwable = (Throwable) v;
                ToastUtil.showToast("\u8bf7\u6c42\u5931\u8d25");
                break;
            }
            default: {
                VipHostFragment fragment = (VipHostFragment) target;
                List data = (List) v;
                // A null list leaves the adapters of both lists untouched.
                if (data != null) {
                    ArrayList verticalItems = new ArrayList<>();
                    ArrayList otherItems = new ArrayList<>();
                    for (VipFuncItem item : (List<VipFuncItem>) data) {
                        // TextUtils.equals accepts null, so items without a feature_type go to the
                        // across list.
                        if (TextUtils.equals(item.feature_type, "vertical")) {
                            verticalItems.add(item);
                            continue;
                        }
                        otherItems.add(item);
                    }
                    VipFuncAdapter verticalAdapter = new VipFuncAdapter(verticalItems);
                    fragment.funcList.setAdapter(verticalAdapter);
                    VipFuncAcrossAdapter acrossAdapter = new VipFuncAcrossAdapter(otherItems);
                    fragment.funcAcrossList.setAdapter(acrossAdapter);
                }
                break;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onActivityResult(Object v) {
        switch (kind) {
            case 1: {
                PermissionFragment fragment = (PermissionFragment) target;
                Map resultMap = (Map) v;
                // The permission result map is not read; checkPermissions runs again to
                // re-evaluate the current state.
                fragment.checkPermissions();
                break;
            }
            default: {
                ActivityItem item = (ActivityItem) target;
                ActivityResult result = (ActivityResult) v;
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves the item
                // unchanged.
                if (result.getResultCode() == -1) {
                    ((SettingItemView1) item.rootView).setText(item.getSubtitle());
                    ToastUtil.showToast(R.string.bind_success_0);
                }
                break;
            }
        }
    }

    public final void subscribe(ObservableEmitter emitter) {
        WeiboShareHandler handler = (WeiboShareHandler) target;
        // Once registered, this emits 1 and completes at once instead of registering again.
        if (handler.registered) {
            emitter.onNext(1);
            emitter.onComplete();
        } else {
            // Builds the auth info with the app key, a redirect address and the requested scopes,
            // then registers; WeiboInitListener gets the handler, the API and the emitter.
            AuthInfo info = new AuthInfo(AppState.application, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            IWBAPI api = WBAPIFactory.createWBAPI(AppState.application);
            api.registerApp(AppState.application, info, new WeiboInitListener(handler, api, emitter));
        }
    }

    @Override
    public final String get() {
        BindAccountActivity activity = (BindAccountActivity) target;
        String s = activity.inputEdit.getText().toString();
        // Trimmed so that leading and trailing spaces are not checked as part of the input.
        return s.trim();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        RecyclerListFragment fragment = (RecyclerListFragment) target;
        // Pull-to-refresh reloads the list through the fragment.
        fragment.reload();
    }
}
